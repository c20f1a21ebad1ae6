/*
 * Resolves a numeric channel string. It asks ChannelLibrary first; if that gives nothing, it scans
 * the installed APK's zip entries for a name starting with a decoded prefix and takes the second
 * piece of that name split by a decoded separator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelLibrary;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    public static String channel;
    private static String channelEntry; //从APK中读取的完整入口名
    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static String getChannel(Context context) {
        // Only a non-empty cached value short-circuits, so after an empty result ChannelLibrary is
        // asked again on the next call.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        
        channel = ChannelLibrary.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // Once a scan has run, channelEntry is never null, so the split never sees null and
            // later calls skip the scan.
            if (channelEntry == null) {
                scanChannelEntry(context);
            }
            String[] split = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // A name that splits into three pieces yields the second; one that splits into a
            // single piece leaves channel empty.
            if (split.length >= 2) {
                channel = split[1];
            }
            // Only strings Integer.parseInt accepts survive: "12a", a number beyond int range, or
            // the empty string all end as "".
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }
    
    
    /**
     * The loop never stops early, so the last matching name in enumeration order wins.
     */
    private static synchronized void scanChannelEntry(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                if (name.startsWith(prefix)) {
                    channelEntry = name;
                    
                }
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            // An empty string records that nothing matched or the APK could not be read.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }
}
