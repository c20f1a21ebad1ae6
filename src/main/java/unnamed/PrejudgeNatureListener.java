/*
 * Lets a caller hand a PrejudgeNatureBean to an implementation, which answers with a single
 * boolean through the nested ResultCallback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {
    void requestPrejudgeNature(PrejudgeNatureBean bean,ResultCallback resultWrapper);
    interface ResultCallback{
        void onResult(boolean isNature);
    }
}
