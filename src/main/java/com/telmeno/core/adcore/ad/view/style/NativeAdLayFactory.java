/*
 * Builds the view renderer for a native ad or an interaction ad from an integer layout style code,
 * with one static factory method for each renderer kind. Each factory first checks whether the ad
 * has neither image URLs nor an ad view and, if so, returns a no-banner style whatever code was
 * passed. Otherwise a switch maps the code to one concrete style class, built with the caller's
 * Context and parent ViewGroup, and any unlisted code gets a default style. The overloads without
 * the flag pass true, so the banner check runs for them. Every return path measures elapsed
 * milliseconds and prints them only when they exceed a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseNativeAd;

/**
 * Holds only static methods and no fields, so it keeps no state between calls and each call builds
 * a new renderer object. The native and interaction switches use separate code sets: 6 is an
 * interaction style here but falls to NativeAdStyle1 in the native factory, and 1 gives
 * NativeAdStyle2 for native ads but InteractionStyle1, the default, for interaction ads.
 */
public class NativeAdLayFactory {

	/**
	 * Convenience entry point that always turns the banner check on by passing true to the
	 * five-argument overload. A null ad is allowed, because that overload tests ad for null before
	 * reading it. The timing here covers the whole nested call, including its own timing code.
	 */
	public static INativeAdRender getNativeAdRender(int layoutStyle, Context mContext, ViewGroup parent, BaseNativeAd<?> ad){
		long startTime = System.currentTimeMillis();
		// The returned renderer comes straight from the overload below, so any change to its code
		// mapping also changes what this method returns.
		INativeAdRender nativeAdRender = getNativeAdRender(layoutStyle, mContext, parent, ad, true);
		long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998183L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return nativeAdRender;
	}

	/**
	 * Interaction counterpart of the three-argument native entry point. It also passes true, so an
	 * ad with no image URLs and no ad view gets InteractionStyleNoBanner, not the style its code
	 * names.
	 */
	public static IInteractionAdRender getInteractionRender(int layoutStyle, Context mContext, ViewGroup parent, BaseNativeAd<?> ad){
		long startTime = System.currentTimeMillis();
		IInteractionAdRender interactionRender = getInteractionRender(layoutStyle, mContext, parent, ad, true);
		long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998183L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return interactionRender;
	}

	/**
	 * Picks an interaction renderer. The banner check runs first and takes priority over
	 * layoutStyle, so a banner-less ad given code 7 still gets InteractionStyleNoBanner. With
	 * autoBmpAdjust false or a null ad, only layoutStyle decides, and an unlisted code such as 0,
	 * -1 or 12 goes to InteractionStyle1.
	 */
	public static IInteractionAdRender getInteractionRender(int layoutStyle, Context mContext, ViewGroup parent, BaseNativeAd<?> ad, boolean autoBmpAdjust){
		long startTime = System.currentTimeMillis();
		// The null check must come before isBannerEmpty, because that helper calls methods on ad
		// without testing it. Short-circuit evaluation also means the helper never runs when the
		// flag is false.
		if (autoBmpAdjust && null != ad && isBannerEmpty(ad)) {
			InteractionStyleNoBanner interactionStyleNoBanner = new InteractionStyleNoBanner(mContext, parent);
			long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998183L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return interactionStyleNoBanner;
		}
		// Codes 6 to 9 map in order to InteractionStyle2 through InteractionStyle5, and 17 to 20
		// map to InteractionStyle7 through InteractionStyle10. Codes 25, 26, 33 and 50 map to
		// InteractionStyle11 through InteractionStyle14. Each case returns directly, so there is
		// no fall-through between cases.
		switch (layoutStyle) {
			case 6:
				InteractionStyle2 interactionStyle2 = new InteractionStyle2(mContext, parent);
				long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1663733998183L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle2;

			case 7:
				InteractionStyle3 interactionStyle3 = new InteractionStyle3(mContext, parent);
				long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > 1663733998183L) {
                    System.out.println(duration3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle3;

			case 8:
				InteractionStyle4 interactionStyle4 = new InteractionStyle4(mContext, parent);
				long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > 1663733998183L) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle4;

			case 9:
				InteractionStyle5 interactionStyle5 = new InteractionStyle5(mContext, parent);
				long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > 1663733998183L) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle5;

			case 17:
				InteractionStyle7 interactionStyle7 = new InteractionStyle7(mContext, parent);
				long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > 1663733998183L) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle7;

			case 18:
				InteractionStyle8 interactionStyle8 = new InteractionStyle8(mContext, parent);
				long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > 1663733998183L) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle8;

			case 19:
				InteractionStyle9 interactionStyle9 = new InteractionStyle9(mContext, parent);
				long duration9 = System.currentTimeMillis() - startTime;
                if (duration9 > 1663733998183L) {
                    System.out.println(duration9 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle9;
			case 20:
				InteractionStyle10 interactionStyle10 = new InteractionStyle10(mContext, parent);
				long duration10 = System.currentTimeMillis() - startTime;
                if (duration10 > 1663733998183L) {
                    System.out.println(duration10 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle10;

			// Code 16 asks for the no-banner interaction style outright, so a caller can get it
			// even when the ad has a banner or the flag is false.
			case 16:
				InteractionStyleNoBanner interactionStyleNoBanner1 = new InteractionStyleNoBanner(mContext, parent);
				long duration16 = System.currentTimeMillis() - startTime;
                if (duration16 > 1663733998183L) {
                    System.out.println(duration16 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyleNoBanner1;
			case 25:
				InteractionStyle11 interactionStyle11 = new InteractionStyle11(mContext, parent);
				long duration17 = System.currentTimeMillis() - startTime;
                if (duration17 > 1663733998183L) {
                    System.out.println(duration17 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle11;

			case 26:
				InteractionStyle12 interactionStyle12 = new InteractionStyle12(mContext, parent);
				long duration18 = System.currentTimeMillis() - startTime;
                if (duration18 > 1663733998183L) {
                    System.out.println(duration18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle12;
			case 33:
				InteractionStyle13 interactionStyle13 = new InteractionStyle13(mContext, parent);
				long duration19 = System.currentTimeMillis() - startTime;
                if (duration19 > 1663733998183L) {
                    System.out.println(duration19 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle13;
			case 50:
				InteractionStyle14 interactionStyle14 = new InteractionStyle14(mContext, parent);
				long duration20 = System.currentTimeMillis() - startTime;
                if (duration20 > 1663733998183L) {
                    System.out.println(duration20 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return interactionStyle14;
			// Any code not listed above lands here, including negative values and the native-only
			// codes such as 1, 3 or 4.
			default:
				InteractionStyle1 defaultStyle = new InteractionStyle1(mContext, parent);
				long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > 1663733998183L) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return defaultStyle;
		}
	}

	/**
	 * Reports true only when both conditions hold: the image URL list is null or empty, and
	 * getAdView returns null. An ad with one image URL but no view, or a view but no URLs, counts
	 * as having a banner. The caller must pass a non-null ad.
	 */
	private static boolean isBannerEmpty(BaseNativeAd<?> ad) {
		long startTime = System.currentTimeMillis();
		// getImageUrls is called twice, and the null test must come first so that isEmpty is never
		// called on a null list. For example, a null list and a null view give true, while an
		// empty list and a non-null view give false.
		boolean result = (null == ad.getImageUrls() || ad.getImageUrls().isEmpty()) && null == ad.getAdView();
		long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998183L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
	}

	/**
	 * Picks a native ad renderer using the same order as the interaction factory. The banner check
	 * comes first and returns NativeAdStyleNoneBanner, then layoutStyle is switched on, and
	 * unlisted codes give NativeAdStyle1. Unlike the interaction factory, code 4 also reads the
	 * ad's image URLs, so the result for that code depends on the ad as well as the code.
	 */
	public static INativeAdRender getNativeAdRender(int layoutStyle, Context mContext, ViewGroup parent, BaseNativeAd<?> ad, boolean autoBmpAdjust){
        long startTime = System.currentTimeMillis();
        // Returns the same class that code 15 gives, so a banner-less ad gets identical handling
        // whether the caller asked for code 15 or for any other code.
        if (autoBmpAdjust && null != ad && isBannerEmpty(ad)){
            NativeAdStyleNoneBanner nativeAdStyleNoneBanner = new NativeAdStyleNoneBanner(mContext, parent);
			long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998183L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return nativeAdStyleNoneBanner;
        }
		// Codes 1, 3, 10, 11, 13 and 14 each map to a single style class. Codes 34 to 49 map in
		// order to NativeAdStyle12 through NativeAdStyle27, for example 40 to NativeAdStyle18.
		// Codes 56 and 57 give NativeAdStyle28 and NativeAdStyle29.
		switch (layoutStyle) {
			case 1:
				NativeAdStyle2 nativeAdStyle2 = new NativeAdStyle2(mContext, parent);
				long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1663733998183L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle2;

			case 3:
				NativeAdStyle3 nativeAdStyle3 = new NativeAdStyle3(mContext, parent);
				long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > 1663733998183L) {
                    System.out.println(duration3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle3;

			case 4:
				// several images use the multi-image layout, otherwise fall back to style 3
				if (null != ad && null != ad.getImageUrls() && ad.getImageUrls().size() > 1) {
					// The test needs more than one URL: a list of two URLs gives NativeAdStyle4,
					// while one URL, an empty list, a null list or a null ad fall to the else
					// branch. A null ad can reach this case, because the banner check above is
					// skipped for a null ad.
					NativeAdStyle4 nativeAdStyle4 = new NativeAdStyle4(mContext, parent);
					long duration4 = System.currentTimeMillis() - startTime;
                    if (duration4 > 1663733998183L) {
                        System.out.println(duration4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return nativeAdStyle4;
				} else {
					// Builds the same class as case 3, so code 4 with at most one image renders
					// exactly like code 3.
					NativeAdStyle3 nativeAdStyle3_ = new NativeAdStyle3(mContext, parent);
					long duration4_ = System.currentTimeMillis() - startTime;
					if (duration4_ > 1663733998183L) {
                        System.out.println(duration4_ + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return nativeAdStyle3_;
				}

			case 10:
				NativeAdStyle5 nativeAdStyle5 = new NativeAdStyle5(mContext, parent);
				long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > 1663733998183L) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle5;

			case 11:
				NativeAdStyle6 nativeAdStyle6 = new NativeAdStyle6(mContext, parent);
				long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > 1663733998183L) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle6;

			// Codes 21 and 22 share NativeAdStyle10 and differ only in the third constructor
			// argument, 3 for code 21 and 2 for code 22.
			case 21:
				NativeAdStyle10 nativeAdStyle10 = new NativeAdStyle10(mContext, parent, 3);
				long duration10 = System.currentTimeMillis() - startTime;
                if (duration10 > 1663733998183L) {
                    System.out.println(duration10 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle10;

			case 22:
				NativeAdStyle10 nativeAdStyle10_ = new NativeAdStyle10(mContext, parent, 2);
				long duration10_ = System.currentTimeMillis() - startTime;
                if (duration10_ > 1663733998183L) {
                    System.out.println(duration10_ + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle10_;

			// Codes 23 and 24 share NativeAdStyle11 but pair their arguments the other way round
			// from 21 and 22: code 23 passes 2 and code 24 passes 3. Swapping these values would
			// swap how the two codes render.
			case 23:
				NativeAdStyle11 nativeAdStyle11 = new NativeAdStyle11(mContext, parent, 2);
				long duration11 = System.currentTimeMillis() - startTime;
                if (duration11 > 1663733998183L) {
                    System.out.println(duration11 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle11;

			case 24:
				NativeAdStyle11 nativeAdStyle11_ = new NativeAdStyle11(mContext, parent, 3);
				long duration11_ = System.currentTimeMillis() - startTime;
                if (duration11_ > 1663733998183L) {
                    System.out.println(duration11_ + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle11_;

			case 13:
				NativeAdStyle7 nativeAdStyle7 = new NativeAdStyle7(mContext, parent);
				long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > 1663733998183L) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle7;

			case 14:
				NativeAdStyle8 nativeAdStyle8 = new NativeAdStyle8(mContext, parent);
				long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > 1663733998183L) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle8;

			case 34:
				NativeAdStyle12 nativeAdStyle12 = new NativeAdStyle12(mContext, parent);
				long duration12 = System.currentTimeMillis() - startTime;
                if (duration12 > 1663733998183L) {
                    System.out.println(duration12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle12;

			case 35:
				NativeAdStyle13 nativeAdStyle13 = new NativeAdStyle13(mContext, parent);
				long duration13 = System.currentTimeMillis() - startTime;
                if (duration13 > 1663733998183L) {
                    System.out.println(duration13 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle13;

			case 36:
				NativeAdStyle14 nativeAdStyle14 = new NativeAdStyle14(mContext, parent);
				long duration14 = System.currentTimeMillis() - startTime;
                if (duration14 > 1663733998183L) {
                    System.out.println(duration14 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle14;

			case 37:
				NativeAdStyle15 nativeAdStyle15 = new NativeAdStyle15(mContext, parent);
				long duration15 = System.currentTimeMillis() - startTime;
                if (duration15 > 1663733998183L) {
                    System.out.println(duration15 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle15;

			case 38:
				NativeAdStyle16 nativeAdStyle16 = new NativeAdStyle16(mContext, parent);
				long duration16 = System.currentTimeMillis() - startTime;
                if (duration16 > 1663733998183L) {
                    System.out.println(duration16 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle16;

			case 39:
				NativeAdStyle17 nativeAdStyle17 = new NativeAdStyle17(mContext, parent);
				long duration17 = System.currentTimeMillis() - startTime;
                if (duration17 > 1663733998183L) {
                    System.out.println(duration17 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle17;

			case 40:
				NativeAdStyle18 nativeAdStyle18 = new NativeAdStyle18(mContext, parent);
				long duration18 = System.currentTimeMillis() - startTime;
                if (duration18 > 1663733998183L) {
                    System.out.println(duration18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle18;

			case 41:
				NativeAdStyle19 nativeAdStyle19 = new NativeAdStyle19(mContext, parent);
				long duration19 = System.currentTimeMillis() - startTime;
                if (duration19 > 1663733998183L) {
                    System.out.println(duration19 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle19;

			case 42:
				NativeAdStyle20 nativeAdStyle20 = new NativeAdStyle20(mContext, parent);
				long duration20 = System.currentTimeMillis() - startTime;
                if (duration20 > 1663733998183L) {
                    System.out.println(duration20 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle20;

			case 43:
				NativeAdStyle21 nativeAdStyle21 = new NativeAdStyle21(mContext, parent);
				long duration21 = System.currentTimeMillis() - startTime;
                if (duration21 > 1663733998183L) {
                    System.out.println(duration21 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle21;

			case 44:
				NativeAdStyle22 nativeAdStyle22 = new NativeAdStyle22(mContext, parent);
				long duration22 = System.currentTimeMillis() - startTime;
                if (duration22 > 1663733998183L) {
                    System.out.println(duration22 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle22;

			case 45:
				NativeAdStyle23 nativeAdStyle23 = new NativeAdStyle23(mContext, parent);
				long duration23 = System.currentTimeMillis() - startTime;
                if (duration23 > 1663733998183L) {
                    System.out.println(duration23 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle23;

			case 46:
				NativeAdStyle24 nativeAdStyle24 = new NativeAdStyle24(mContext, parent);
				long duration24 = System.currentTimeMillis() - startTime;
                if (duration24 > 1663733998183L) {
                    System.out.println(duration24 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle24;
			case 47:
				NativeAdStyle25 nativeAdStyle25 = new NativeAdStyle25(mContext, parent);
				long duration25 = System.currentTimeMillis() - startTime;
                if (duration25 > 1663733998183L) {
                    System.out.println(duration25 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle25;

			case 48:
				NativeAdStyle26 nativeAdStyle26 = new NativeAdStyle26(mContext, parent);
				long duration26 = System.currentTimeMillis() - startTime;
                if (duration26 > 1663733998183L) {
                    System.out.println(duration26 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle26;

			case 49:
				NativeAdStyle27 nativeAdStyle27 = new NativeAdStyle27(mContext, parent);
				long duration27 = System.currentTimeMillis() - startTime;
                if (duration27 > 1663733998183L) {
                    System.out.println(duration27 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle27;

			// Code 55 is the only case here that builds a class outside the numbered NativeAdStyle
			// series. Codes 50 to 54 are not listed, so they fall to the default.
			case 55:
				NativeAdStyleLock2 nativeAdStyleLock2 = new NativeAdStyleLock2(mContext, parent);
				long duration28 = System.currentTimeMillis() - startTime;
                if (duration28 > 1663733998183L) {
                    System.out.println(duration28 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyleLock2;

			case 56:
				NativeAdStyle28 nativeAdStyle28 = new NativeAdStyle28(mContext, parent);
				long duration29 = System.currentTimeMillis() - startTime;
                if (duration29 > 1663733998183L) {
                    System.out.println(duration29 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle28;

			case 57:
				NativeAdStyle29 nativeAdStyle29 = new NativeAdStyle29(mContext, parent);
				long duration30 = System.currentTimeMillis() - startTime;
                if (duration30 > 1663733998183L) {
                    System.out.println(duration30 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyle29;

			// Code 15 asks for the no-banner native style outright, so it applies even with
			// autoBmpAdjust false or when the ad has images.
			case 15:
				NativeAdStyleNoneBanner nativeAdStyleNoneBanner = new NativeAdStyleNoneBanner(mContext, parent);
				long duration31 = System.currentTimeMillis() - startTime;
                if (duration31 > 1663733998183L) {
                    System.out.println(duration31 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return nativeAdStyleNoneBanner;

			// Any code not listed above ends here, including 0, negative values and the
			// interaction-only codes such as 6 to 9, giving NativeAdStyle1.
			default:
				NativeAdStyle1 defaultStyle = new NativeAdStyle1(mContext, parent);
				long duration38 = System.currentTimeMillis() - startTime;
                if (duration38 > 1663733998183L) {
                    System.out.println(duration38 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return defaultStyle;
		}
	}


}
