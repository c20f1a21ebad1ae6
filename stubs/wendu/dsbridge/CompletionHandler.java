// Stand-in for DSBridge (wendu.dsbridge), served only by jitpack: how a Java bridge method answers the page
// later (complete) or reports progress before its answer (setProgressData).
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void setProgressData(T value);
}
