/*
 * Groups decoded string constants into share, API and URL nested interfaces. Each constant is
 * decoded once, when its own nested interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
    interface ShareKeys {
        String shareKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ApiKeys {
        String apiKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface UrlKeys {
        String urlKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
