/*
 * Result type on BaseResult that holds a state code and an optional message, with constants for
 * start, pause and finish events.
 */
package unnamed;

import com.telmeno.core.base.common.BaseResult;

public class ActionResult extends BaseResult{
	public static final int EVENT_START = 1;
	public static final int EVENT_PAUSE = 2;
	public static final int EVENT_FINISH = 3;
	public ActionResult(){}

	public ActionResult(int state) {
		super(state);
	}
	public  ActionResult(int state,Object msg){
		super(state,msg);
	}
}
