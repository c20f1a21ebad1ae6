/*
 * Dispatches a JSON launch payload and builds or attaches such payloads to intents. handlePayload
 * first reads a nested statistics object: it may store a pending URL, track an event and open the
 * host launch activity. It then offers the raw payload to two reflectively resolved static
 * launchers in turn, and finally to LaunchChain. The first handler that reports true stops the
 * sequence.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchPayloadHelper {

    /**
     * Resolved once in the static block; the field stays null if the class or method cannot be
     * found, and handlePayload then skips this step.
     */
    private static Method pluginLaunchMethod;
    private static Method fallbackLaunchMethod;
    static {
        // Each lookup expects a public method with parameters (Context, String). invoke is later
        // called with a null receiver, so the method must also be static.
        try{
            pluginLaunchMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        }catch (Exception e){
        }

        try{
            fallbackLaunchMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        }catch (Exception e){
        }

    }

    public static void handlePayload(Context context,String payload){
long startTs_ = System.currentTimeMillis();
        JSONObject statJsonObject;
        boolean handled = false;

        // Any exception here, including a payload that is not valid JSON, is swallowed, so the
        // launcher dispatch below still runs on the same raw payload.
        try {
            statJsonObject = new JSONObject(payload);
            statJsonObject = statJsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(statJsonObject != null) {
                String url = statJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(!TextUtils.isEmpty(url)) {
                    AdCoreConfig.setPendingUrl(url);
                }
                StatisticsHelper.track(statJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean openApp = statJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // for example an application or receiver context.
                if(openApp && AdCoreConfig.get() != null && AdCoreConfig.get().getLaunchActivity() != null) {
                    Intent intent = new Intent(context, AdCoreConfig.get().getLaunchActivity());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }

        // Try the plugin launcher first, then the fallback, then the local handler chain
        try {
            if(pluginLaunchMethod != null){
                // The cast unboxes the returned Boolean. A null return or a failed invoke throws,
                // which is caught and leaves handled false, so the next launcher is tried.
                handled = (boolean) pluginLaunchMethod.invoke(null,context,payload);
            }
        }catch (Exception e){
            
        }
        if(!handled) {
            try {
                if (fallbackLaunchMethod != null) {
                    handled = (boolean) fallbackLaunchMethod.invoke(null, context, payload);
                }
            } catch (Exception e) {
                
            }
        }


        // LaunchChain runs only when neither reflective launcher returned true, or when neither
        // could be resolved.
        if(!handled){
            LaunchChain.launch(context, payload);
        }long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998225L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void putJsonExtra(Intent intent,JSONObject dataObj){
long startTs_ = System.currentTimeMillis();
        if(intent != null && dataObj != null) {
            // optString returns an empty string when the field is missing, so the extra is still
            // added, just empty.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998225L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void putExtras(Intent intent, String primaryContent, String secondaryContent){
long startTs_ = System.currentTimeMillis();
        // Without non-empty primary content the intent is left untouched; the secondary extra is
        // added only when it is non-empty as well.
        if(intent == null || TextUtils.isEmpty(primaryContent)){long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998225L) System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));return;}
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryContent);
        if(!TextUtils.isEmpty(secondaryContent)){
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryContent);
        }long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998225L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static String buildPayload(String primaryContent,String extraData){
long startTs_ = System.currentTimeMillis();
        JSONObject jsObj = new JSONObject();
        // The primary key is put first. If extraData is not valid JSON, the JSONException skips
        // the second put, and the result holds only the primary entry. With Android's JSONObject,
        // a null primaryContent removes that key instead of storing it.
        try {
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryContent);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extraData));
        } catch (JSONException e) {
            e.printStackTrace();
        }String v_ = jsObj.toString();long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998225L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));return v_;
    }

}
