/*
 * Holds one routing key string, decoded once when the interface is initialized.
 */
package com.syvetor.weather.router;

import com.syvetor.vipgift.StringDecoder;

public interface RouterKeys {
    String ENCODED_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});

}
