/*
 * Builds path strings under the external storage directory. ROOT_DIR appends one decoded segment
 * to that directory, and every other path appends File.separator plus a further decoded segment to
 * ROOT_DIR. All values are computed once, on first use of the interface, and keep the storage
 * location reported at that moment.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 存储路径
 */
public interface StoragePaths {
    String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
    String ROOT_DIR = EXTERNAL_STORAGE_PATH + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String c = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String d = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String e = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String f = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String g = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String h = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * i and j place AppConfig.N straight after the separator and join the decoded suffix to it
     * with no separator between them.
     */
    String i = ROOT_DIR + File.separator + AppConfig.N + StringDecoder.decode(new byte[]{}, new byte[]{});
    String j = ROOT_DIR + File.separator + AppConfig.N + StringDecoder.decode(new byte[]{}, new byte[]{});
    String k = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
}
