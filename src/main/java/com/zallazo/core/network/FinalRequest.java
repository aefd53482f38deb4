package com.zallazo.core.network;

import com.zallazo.core.download.DownloadManager;
import com.zallazo.core.download.DownloadViewHolder;
import com.zallazo.core.network.intf.NetRequestListener;
import com.zallazo.core.network.intf.RequestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 网络请求类
 */
public class FinalRequest {

	/** 存放请求体 */
	private static HashMap<String, RequestAgent> requestQueue = new HashMap<>();
    /**
     * Process-wide key/value store shared by all callers. getParams returns this live map, not a
     * copy.
     */
    private static HashMap<String, String> params = new HashMap<>();

    public static HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Copies the given entries into the existing map, so references from getParams stay valid.
     * Passing null throws.
     */
    public static void setParams(HashMap<String, String> params) {
        FinalRequest.params.clear();
        FinalRequest.params.putAll(params);
    }

    public static String getParamsValueByKey(String key) {
        // Returns "" for a missing key, but a key stored with a null value still returns null.
        return params.containsKey(key) ? params.get(key) : "";
    }

    /**
     * Same effect as a plain put; the remove first changes nothing about the result.
     */
    public static void setParamsValueForKey(String key, String value) {
        if(params.containsKey(key)) {
            params.remove(key);
        }
        params.put(key, value);
    }

    public static void putParam(String key, String value) {
        if(params.containsKey(key)) {
            params.remove(key);
        }
        params.put(key, value);
    }

    public static void removeParam(String key) {
        if(params.containsKey(key)) {
            params.remove(key);
        }
    }

    public static void clearParams() {
        if(params != null && params.size() > 0) {
            params.clear();
        }
    }
	/**
	 * 开启一个采用get请求方式的线程
     * 采用请求的默认字符集
     * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 */
	public static void get(RequestController controller, String requestTag, String urlStr,
						   NetRequestListener requestListener) {
		get(controller, requestTag, urlStr, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用get请求方式的线程
     * 采用请求的默认字符集
     * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param params 请求参数
	 */
	public static void get(RequestController controller,String requestTag,String urlStr,Map<String, String> params,
						   NetRequestListener requestListener) {
		get(controller, requestTag, urlStr, params, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用get请求方式的线程
     * 采用请求的默认字符集
     * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param headList 请求头
	 * @param params 请求参数
	 */
	public static void get(RequestController controller, String requestTag, String urlStr, List<String[]> headList,
						   Map<String, String> params, NetRequestListener requestListener) {
		get(controller, requestTag, urlStr, headList, params, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用get请求方式的线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param charSet 请求的字符集
	 */
	public static void get(RequestController controller, String requestTag, String urlStr,
						   NetRequestListener requestListener, String charSet) {
		// The agent is stored under requestTag only after the request starts. A second request
		// with the same tag first cancels the earlier agent stored under it, then replaces it.
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		requestAgent.get(urlStr);
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开启一个采用get请求方式的线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param params 请求参数
	 * @param charSet 请求的字符集
	 */
	public static void get(RequestController controller,String requestTag,String urlStr, Map<String, String> params,
						   NetRequestListener requestListener, String charSet) {
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		// Null params sends the request without parameters.
		if(params == null) {
			requestAgent.get(urlStr);
		} else {
			requestAgent.get(urlStr, params);
		}
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开启一个采用get请求方式的线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param headList 请求头
	 * @param params 请求参数
	 * @param charSet 请求的字符集
	 */
	public static void get(RequestController controller, String requestTag, String urlStr, List<String[]> headList,
						   Map<String, String> params, NetRequestListener requestListener, String charSet) {
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		// When params is null, the request goes out with headList and without parameters.
		if(params == null) {
			requestAgent.get(urlStr, headList, null);
		} else {
			requestAgent.get(urlStr, headList, params);
		}
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开启一个采用post请求方式线程
     * 采用请求的默认字符集
     * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 */
	public static void post(RequestController controller, String requestTag, String urlStr,
							NetRequestListener requestListener) {
		// Defaults the charset to UTF-8.
		post(controller, requestTag, urlStr, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用post请求方式线程
	 * 采用请求的默认体编码
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param  params 请求参数
	 */
	public static void post(RequestController controller, String requestTag, String urlStr, Map<String, Object> params,
							NetRequestListener requestListener) {
		post(controller, requestTag, urlStr, params, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用post请求方式线程
     * 采用请求的默认字符集
     * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param headList 请求头
	 * @param params 请求参数
	 * @param contentType 请求内容类型
	 */
	public static void post(RequestController controller, String requestTag, String urlStr, List<String[]> headList,
                            Map<String, Object> params, String contentType, NetRequestListener requestListener) {
		post(controller, requestTag, urlStr, headList, params, contentType, requestListener, "UTF-8");
	}

	/**
	 * 开启一个采用post请求方式线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param charSet 请求的字符集
	 */
	public static void post(RequestController controller, String requestTag, String urlStr, NetRequestListener requestListener,
							String charSet) {
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		requestAgent.post(urlStr);
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开启一个采用post请求方式线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param params 请求参数
	 * @param charSet 请求的字符集
	 */
	public static void post(RequestController controller, String requestTag, String urlStr, Map<String, Object> params,
							NetRequestListener requestListener, String charSet) {
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		// Unlike get, params is handed to the agent even when null.
		requestAgent.post(urlStr, params);
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开启一个采用post请求方式线程
	 * @param controller 请求所在的界面
	 * @param requestTag reqest的唯一标识
	 * @param urlStr 字符串类型的请求地址
	 * @param requestListener 实现了RequestListener接口的对象的引用
	 * @param headList 请求头
	 * @param params 请求参数
	 * @param contentType 请求内容类型
	 * @param charSet 请求的字符集
	 */
	public static void post(RequestController controller, String requestTag, String urlStr,
							List<String[]> headList, Map<String, Object> params, String contentType,
							NetRequestListener requestListener, String charSet) {
		cancelRequestByRequestTag(requestTag);
		RequestAgent requestAgent = new RequestAgent(controller, requestTag, requestListener, charSet);
		requestAgent.post(urlStr, headList, params, contentType);
		requestQueue.put(requestTag, requestAgent);
	}

	/**
	 * 开始下载
     * @param downloadUrl       下载请求地址
     * @param label             下载任务的标签
     * @param fileSavePath      文件保存路径
     * @param viewHolder        界面底层类(可以是列表项的ViewHolder)
     */
	public static void download(String downloadUrl, String label, String fileSavePath,
                                DownloadViewHolder viewHolder) throws DbException {
		// Both flags are false here; the isResume overload passes isResume and true.
		DownloadManager.getInstance().startDownload(downloadUrl, label, fileSavePath, false, false, viewHolder);
	}

	/**
	 * 开始下载
     * @param downloadUrl       下载请求地址
     * @param label             下载任务的标签
     * @param fileSavePath      文件保存路径
     * @param isResume          是否续传
     * @param viewHolder        界面底层类(可以是列表项的ViewHolder)
     */
	public static void download(String downloadUrl, String label, String fileSavePath, boolean isResume,
                                DownloadViewHolder viewHolder) throws DbException {
		DownloadManager.getInstance().startDownload(downloadUrl, label, fileSavePath, isResume, true, viewHolder);
	}

	/**
	 * 根据requestTag取消线程
	 * @param requestTag reqest的唯一标识
	 */
	public static void cancelRequestByRequestTag(String requestTag) {
		// The agent is cancelled first and then removed, so the tag no longer reports as existing
		// once this returns. Unknown tags are ignored.
		if (requestQueue.containsKey(requestTag)) {
			requestQueue.get(requestTag).cancel();
			removeRequestFromRequestQueueByKey(requestTag);
		}
	}

	/**
	 * 根据界面取消线程
	 * @param controller 请求发起的界面
	 */
	public static void cancelRequestsByController(RequestController controller){
		if (requestQueue == null || requestQueue.size() == 0) {
			return;
		}
        // The agents are copied into a list first, so that any change to requestQueue during
        // cancel() does not break the loop over the map.
        List<RequestAgent> agents = new ArrayList<>();
        for (RequestAgent requestAgent : requestQueue.values()) {
            agents.add(requestAgent);
        }
		for (RequestAgent requestAgent : agents) {
			// Matching agents are cancelled, but their entries are not removed here.
			if (requestAgent.belongsToController(controller)) {
				requestAgent.cancel();
			}
		}
	}
	
	/**
	 * 从请求队列中删除
	 * @param key requestTag
	 */
	public static void removeRequestFromRequestQueueByKey(String key) {
		if (requestQueue.containsKey(key)) {
			requestQueue.remove(key);
		}
	}

	/**
	 * 判断给出的requestTag是否在请求队列中存在
	 * @param requestTag 请求的标识
	 * @return true/false 自动进行判断是否存在
	 */
	public static boolean isRequestExist(String requestTag) {
		// True only means an entry exists under the tag. Entries cancelled by controller or
		// replaced by tag do not show as a running request.
		return requestQueue.containsKey(requestTag);
	}
}
