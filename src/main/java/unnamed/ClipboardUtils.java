/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager service looked
 * up from the given Context. getClipboardText returns the text of the first clip item, or null
 * when the service, the clip or the text is missing. setClipboardText replaces the primary clip
 * with a new plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardUtils {
    public static String getClipboardText(Context context) {
        long endTime;
        long startTime = System.currentTimeMillis();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no clipboard service there is nothing to read, so null is returned, the same value
        // a caller gets for an empty clipboard.
        if (manager == null) {
            endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1663733999056L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData clipData = manager.getPrimaryClip();
        String data = null;
        // Only the item at index 0 is read, so a clip with several items gives just its first
        // item's text.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                // non-text clips (e.g. URIs) have no text
                CharSequence text = item.getText();
                if (text != null) {
                    data = text.toString();
                }
            }
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733999056L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public static void setClipboardText(Context context, String str) {
        long endTime;
        long startTime = System.currentTimeMillis();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        // The clip is built before this check, so a missing service drops the write without any
        // error reaching the caller.
        if (manager != null) {
            manager.setPrimaryClip(clipData);
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733999056L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
