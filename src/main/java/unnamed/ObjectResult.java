/*
 * Result on BaseResult with an Object payload, plus constants for idle, loading and ready states.
 */
package unnamed;

import com.telmeno.core.base.common.BaseResult;

public class ObjectResult extends BaseResult<Object> {
	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_READY = 2;
	public ObjectResult(int state) {
		super(state);
	}

	public  ObjectResult(int state,Object msg){
		super(state,msg);
	}
}
