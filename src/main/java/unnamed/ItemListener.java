/*
 * Callback interface that receives either a selected view item or a text message.
 */
package unnamed;

public interface ItemListener {
    void onItemSelected(ViewItem adItem);

    void onMessage(String message);
}
