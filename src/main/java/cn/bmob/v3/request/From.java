/*
 * Queues and sends Bmob REST requests through a Volley RequestQueue held by a process-wide
 * singleton, and holds every request until a one-time init step has finished. Code(mine,
 * XListener) adds the request to pendingRequests, then acts on the static state cF: 0 starts init
 * with n(), 2 waits, and 1 drains the queue with o(). o() resends each entry via send() and V(),
 * while Code(BmobException) resets cF to 0 and fails every queued listener. V() turns Volley
 * replies into onSuccess or onFailure codes. The typed Code methods shape that JSON, or a cached
 * copy keyed on baseRequest.params, for Get, Find and SQL listeners.
 */
package cn.bmob.v3.request;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.AbsBaseListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.InternalListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.XListener;

import com.a.a.i;
import com.a.a.yet;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class From {

	private static volatile From instance = null;
	private static byte[] lock = new byte[0];
	/**
	 * Init state shared across the class: 0 means not started, so the next request calls n(); 2
	 * means n() has sent its request; 1 means requests go out at once. From$3$1 sets it to 1 on
	 * success, and Code(BmobException) sets it back to 0.
	 */
	static int cF = 0;
	public static int cG = 0;
	/**
	 * Application context taken in the constructor, so the singleton keeps no Activity alive;
	 * every mine and thing request is built with it.
	 */
	Context mContext;
	/**
	 * Request run by the typed Code(Type, ...) methods; it stays null until Code(mine) is called.
	 */
	private mine baseRequest;
	private RequestQueue requestQueue; 
	/**
	 * Requests waiting for init; every add, drain and clear happens while holding this object's
	 * lock.
	 */
	private final List<The> pendingRequests = new ArrayList<The>();


	private From(Context context) {
		mContext = context.getApplicationContext();
		if (requestQueue == null) {
			// When hasOkHttp() finds the named class, the queue is built with an OkHttpClient passed
			// through I. Otherwise Volley's default stack is used.
			if(hasOkHttp()){
				OkHttpClient client = new OkHttpClient();
				requestQueue = Volley.newRequestQueue(mContext,new I(client));
			}else{
				requestQueue = Volley.newRequestQueue(mContext);
			}
		}
		pendingRequests.clear();
	}

	/**
	 * Double-checked lazy creation. Because instance is volatile, other threads see it fully built,
	 * and lock serves only as the lock. Only the first caller's context is ever used.
	 */
	public static From C(final Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new From(context);
				}
			}
		}
		return instance;
	}

	private static boolean hasOkHttp(){
		try{
			Class.forName("com.squareup.okhttp.OkHttpClient");
			return true;
		}catch(ClassNotFoundException e){}
		return false;
	}

	/**
	 * Sets the request that the typed Code(Type, ...) methods below run. It must be set before
	 * they are called, because they read baseRequest.params.
	 */
	public final void Code(mine baseRequest) {
		this.baseRequest = baseRequest;
	}

	// Sends the init request to the server
	static void access$5800(From from, InternalListener listener) {
		JSONObject jo = new JSONObject();
		Map<String,Object> body = new HashMap<String,Object>();
		body.put("params", jo);
		// The body is {"params": {}}, the same empty shape that n() sends, and the reply goes to a
		// From$2 built with the caller's listener.
		from.V(new mine(from.mContext, 1, "init", "https://open.bmob.cn/8/init", body), new From$2(from, listener));
	}

	public final void Code(mine request,XListener listener) {
		// An empty value here fails at once with 9001; the request is never queued and init is not
		// started.
		if(TextUtils.isEmpty(cn.bmob.v3.c.darkness.y())){
			listener.postOnFailure(9001, "AppKey is Null, Please initialize BmobSDK.");
			return;
		}
		The pending = new The(request,listener);
		// The same lock as o() and Code(BmobException), so a drain or failure never clears a
		// request that has not been sent.
		synchronized (this) {
			pendingRequests.add(pending);
		}
		// The request is queued first and then dispatched: with cF 1, o() sends it along with any
		// others still waiting; with 2 it only logs and stays queued; any other value starts init.
		switch (cF) {
		case 1:
			o();
			break;
		case 2:
			cn.bmob.v3.c.darkness.log("正在初始化...");
			break;
		default:
			n();
			break;
		}
	}

	public final synchronized void n(){
		// cF becomes 2 before the init request is queued, so requests that arrive meanwhile only
		// wait instead of each calling n() again.
		cF = 2;
		From$3 initListener = new From$3(this);
		JSONObject jo = new JSONObject();
		Map<String,Object> body = new HashMap<String,Object>();
		body.put("params", jo);
		mine req = new mine(mContext, 1,"init","https://open.bmob.cn/8/secret",body);
		V(req,new From$1(this,initListener));
	}

	final synchronized void o() {
		// len is read once; entries go out in the order they were queued, and the clear afterwards
		// means each is sent only once.
		if (pendingRequests.size() > 0) {
			for(int i=0,len=pendingRequests.size();i<len;i++){
				The pending = pendingRequests.get(i);
				send(pending.p().cx, pending.p().prefix, pending.p().url, pending.p().cz, pending.q());
			}
			pendingRequests.clear();
		}
	}
	
	public final synchronized void Code(BmobException e) {
		// Resetting to 0 makes the next Code(mine, XListener) start init again through n().
		cF = 0;
		if (pendingRequests.size() > 0) {
			for(int i=0,len=pendingRequests.size();i<len;i++){
				The pending = pendingRequests.get(i);
				XListener listener = pending.q();
				// Entries without a listener get no callback, but the clear below still drops
				// them.
				if(listener!=null)
					listener.postOnFailure(e.getErrorCode(), e.getMessage());
			}
			pendingRequests.clear();
		}
	}

	private synchronized void send(final int method, String prefix, String url, final Map<String, Object> body, final XListener listener) {
		// A new mine is built from the stored method, prefix, url and body each time an entry is
		// sent.
		mine request = new mine(mContext, method, prefix, url, body);
		V(request, listener);
	}

	final void V(final mine request, final XListener listener) {
		// internalStart runs before the request is queued, and onFinish follows every success and
		// failure path below.
		listener.internalStart();
		thing stringRequest = new thing(mContext,request, new Response.Listener() {
			public final void onResponse(Object _retObject) {
				final JSONObject retObject = (JSONObject)_retObject;
				String path = cn.bmob.v3.a.a.thing.V(request.url);
				// Replies for the /8/delcdnbatch path go to onSuccess as one parsed JSON tree,
				// with no ApiResult code check.
				if(path.equals("/8/delcdnbatch")){
					yet parser = new yet();
					i tree = parser.Code(new StringReader(retObject.toString()));
					listener.onSuccess(tree);
				}else{
					ApiResult apiResult = (ApiResult) cn.bmob.v3.c.I.Code(retObject.toString(), ApiResult.class);
					final Result result = apiResult.getResult();
					if(result!=null){
						// Only code 200 counts as success; any other code is passed on with the
						// server's message. For example, a result with code 101 reaches
						// onFailure(101, message).
						if (200 == result.getCode())
							listener.onSuccess(apiResult.getData());
						else{
							listener.onFailure(result.getCode(),result.getMessage());
						}
					}else{
						// A reply with no result part fails with 9002, and the raw JSON becomes
						// the message.
						listener.onFailure(9002, retObject.toString());
					}
				}
				listener.onFinish();
			}
		}, new Response.ErrorListener() {
			public final void onErrorResponse(VolleyError error) {
				// An HTTP reply with an error status reports that status. Without one, the error
				// class picks the code: 9010 for a timeout, 9016 for no connection, and 9015 for
				// anything else.
				if(error.networkResponse!=null){
					listener.onFailure(error.networkResponse.statusCode, error.getMessage());
				}else{
					error.printStackTrace();
					if(TimeoutError.class.isAssignableFrom(error.getClass()))
						listener.onFailure(9010, "The network is not normal.(Time out)");
					else if(NoConnectionError.class.isAssignableFrom(error.getClass())){
						listener.onFailure(9016, "The network is not available,please check your network!");
					}else{
						listener.onFailure(9015, error.toString());
					}
				}
				listener.onFinish();
			}
		});
		// Every request carries this tag, so the queue can cancel all of them together with
		// cancelAll.
		stringRequest.setTag("BmobVolley");
		requestQueue.add(stringRequest);
	}

	/**
	 * Runs baseRequest and shapes the JSON for the listener type. GetListener gets one object of
	 * type. FindListener and SQLQueryListener get the "results" array converted element by element.
	 * With useCache the raw data is stored under a key built from baseRequest.params, but an empty
	 * results list is never cached.
	 */
	public final <T> void Code(final Type type,final AbsBaseListener listener,final boolean useCache) {
		// baseRequest goes through Code(mine, XListener), so it waits for init like any other
		// request.
		Code(baseRequest,new XListener(){

			@Override
			public final void onSuccess(i ele) {
				if(listener instanceof GetListener){
					com.a.a.acknowledge gson = new com.a.a.mine().N();
					if(useCache)
						cn.bmob.v3.c.of.Code(mContext, cn.bmob.v3.c.of.V(mContext, baseRequest.params), cn.bmob.v3.a.a.thing.I(ele.toString()));
					T t = (T)gson.Code(ele.toString(), type);
					((GetListener)listener).onSuccess(t);
				}else{
					com.a.a.acknowledge gson = new com.a.a.mine().N();
					List<T> list = new ArrayList<T>();
					// Only the "results" member is kept for the list and the cache; count is read
					// separately below.
					String results = ele.W().n("results").toString();
					List<Object> retList = gson.V(results, List.class);
					// An empty results array is never written, so a later read of this key finds
					// an older entry or none.
					if(useCache && retList.size()>0)
						cn.bmob.v3.c.of.Code(mContext, cn.bmob.v3.c.of.V(mContext, baseRequest.params), cn.bmob.v3.a.a.thing.I(results));
					// Elements are converted one by one into type, so list keeps the order of
					// results.
					for(int k =0;k<retList.size();k++){
						Object obj = retList.get(k);
						String json =gson.Z(obj);
						@SuppressWarnings("unchecked")
						T t = (T) gson.Code(json, type);
						list.add(t);
					}
					if(listener instanceof FindListener){
						((FindListener)listener).onSuccess(list);
					}else if(listener instanceof SQLQueryListener){
						// count stays 0 when the reply has no "count" key. For example, 3 results
						// with "count": 10 give a BmobQueryResult of 3 items and count 10.
						int count = 0;
						if(ele.W().has("count"))
							count = ele.W().m("count").T();
						((SQLQueryListener)listener).done(new BmobQueryResult<T>(list, count), null);
					}
				}
			}

			@Override
			public void onFailure(int code, String message) {
				// Each listener type gets its own failure call: onFailure for GetListener, onError
				// for FindListener, and done(null, exception) for SQLQueryListener.
				if(listener instanceof GetListener){
					((GetListener)listener).onFailure(code, message);
				}else if(listener instanceof FindListener){
					((FindListener)listener).onError(code, message);
				}else if(listener instanceof SQLQueryListener){
					((SQLQueryListener)listener).done(null,new BmobException(code, message));
				}
			}

			public void onStart() {
				listener.onStart();
			}

			@Override
			public final void onFinish() {
				listener.onFinish();
			}
		});
	}

	/**
	 * Looks up the cache entry keyed on baseRequest.params, passing cacheTime. On a hit it delivers
	 * the data and returns true. On a miss it reports 9009 "No cache data." and returns false.
	 */
	public final <T> boolean Code(final Type type,final AbsBaseListener listener,final long cacheTime) {
		// This is the same key the useCache path writes to; cacheTime is passed to the lookup.
		String key = cn.bmob.v3.c.of.V(mContext, baseRequest.params);
		Object obj = cn.bmob.v3.c.of.Code(mContext, key,cacheTime);
		if(obj!=null){
			if(listener!=null){
				if(listener instanceof GetListener){
					com.a.a.acknowledge gson = new com.a.a.mine().N();
					T t = (T)gson.Code(obj.toString(), type);
					((GetListener)listener).onSuccess(t);
				}else {
					List<T> list = new ArrayList<T>();
					com.a.a.acknowledge gson = new com.a.a.mine().N();
					// The cached value holds only the results array, so a SQLQueryListener always
					// receives count 0 from here.
					List<Object> retList = gson.V(obj.toString(), List.class);
					for(int k =0;k<retList.size();k++){
						Object obj = retList.get(k);
						String json =gson.Z(obj);
						@SuppressWarnings("unchecked")
						T t = (T) gson.Code(json, type);
						list.add(t);
					}
					if(listener instanceof FindListener){
						((FindListener)listener).onSuccess(list);
					}else if(listener instanceof SQLQueryListener){
						((SQLQueryListener)listener).done(new BmobQueryResult<T>(list, 0), null);
					}
				}
			}
			return true;
		}else{
			// A null listener gets no callback; the method still returns true on a hit and false
			// on a miss.
			if(listener!=null){
				if(listener instanceof GetListener){
					((GetListener)listener).onFailure(9009, "No cache data.");
				}else if(listener instanceof FindListener){
					((FindListener)listener).onError(9009, "No cache data.");
				}else if(listener instanceof SQLQueryListener){
					((SQLQueryListener)listener).done(null,new BmobException(9009, "No cache data."));
				}
			}
		}
		return false;
	}

}
