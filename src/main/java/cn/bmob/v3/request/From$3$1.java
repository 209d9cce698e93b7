/*
 * Handles the init outcome: on success it sets From.cF to 1 and sends the queued requests through
 * o() of the From reached via initListener; on error it fails them all with Code(BmobException).
 */
package cn.bmob.v3.request;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;

final class From$3$1 extends InternalListener{
	private From$3 initListener;
	From$3$1(From$3 secretInitListener){
		initListener = secretInitListener;
	}
	
	@Override
	public void done(Object result, BmobException e) {
		if(e==null){
			From.cF = 1;
			initListener.this$0.o();
		}else{
			initListener.this$0.Code(e);
		}
	}

}
