/*
 * Shared parent of the air-quality header view holders. Its one helper turns an AQI description
 * into the suggestion text that subclasses show.
 */
package com.syvetor.weather.viewholder;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public class WeatherItemAirHeadBaseViewHolder extends WeatherItemViewHolder {

    public WeatherItemAirHeadBaseViewHolder(View itemView, String showFrom) {
        super(itemView, showFrom);
    }

    /**
     * Checks aqiDesc against six decoded labels in order, and the first match chooses the text. An
     * unmatched description returns the empty string. aqiDesc must be non-null, because equals is
     * called on it.
     */
    public String getOutSuggest(String aqiDesc) {
        String text = "";
        if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return text;
    }

}
