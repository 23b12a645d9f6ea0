/*
 * Turns an ExoPlayer PlaybackException into a short Chinese description for display or logging.
 * getPlayerErrorDes switches on the exception's error code and maps each listed code to a fixed
 * string. The one exception is a bad HTTP status, which it hands to getBadHttpStatusDes so the
 * response code can be read from the exception's cause. Codes not listed fall to a default that
 * tells app-defined codes apart from unrecognized ones, and a null exception yields null.
 */
package com.norvirio.library.player.controller;

import android.content.Context;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * <p>描述：PlaybackException的便捷工具类</p>
 */
class PlaybackExceptionUtils
{
	/**
	 * 描述：获取播放器的错误描述
	 */
	public static String getPlayerErrorDes(Context context, PlaybackException error){
		// A null exception returns null instead of a description, so callers must accept a null
		// result as well as a string.
		if(error==null){
			return null;
		}
		String errorDes = null;
		// Every case only assigns a constant string and breaks, so the order of the cases does not
		// matter; adding a code means adding one case here.
		switch (error.errorCode)
		{
			///////////////////////////////////////////////////////////////////////////
			// 未知
			///////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_UNSPECIFIED:
				errorDes = "未知错误";
				break;
			case PlaybackException.ERROR_CODE_REMOTE_ERROR:
				errorDes = "服务端错误";
				break;
			case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
				errorDes = "直播 LIVE WINDOW 错误";
				break;
			case PlaybackException.ERROR_CODE_TIMEOUT:
				errorDes = "连接超时";
				break;
			case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
				errorDes = "FAILED_RUNTIME_CHECK";
				break;
			//////////////////////////////////////////////////////////////////////////
			// 输入/输出错误
			//////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
				errorDes = "IO未知错误";
				break;

			case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
				errorDes = "网络连接失败";
				break;
			case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
				errorDes = "网络连接超时";
				break;
			case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
				errorDes = "无效的HTTP内容类型";
				break;
			case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
				// Only this code needs more than a constant, because the HTTP status lives in the
				// cause exception rather than in the error code.
				errorDes = getBadHttpStatusDes(context, error);
				break;
			case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
				errorDes = "文件未找到";
				break;
			case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
				errorDes = "没有权限读取该文件";
				break;
			case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
				errorDes = "禁止明文传输";
				break;
			case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
				errorDes = "读取位置超出了文件的范围";
				break;
			///////////////////////////////////////////////////////////////////////////
			// 解析错误
			///////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
				errorDes = "解析容器畸形";
				break;
			case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
				errorDes = "解析清单畸形";
				break;
			case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
				errorDes = "解析容器不支持";
				break;
			case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
				errorDes = "解析清单不支持";
				break;
			///////////////////////////////////////////////////////////////////////////
			// 解码错误解码异常
			///////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
				errorDes = "解码器初始化失败";
				break;
			case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
				errorDes = "解码器查询化失败";
				break;
			case PlaybackException.ERROR_CODE_DECODING_FAILED:
				errorDes = "解码失败";
				break;
			case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
				errorDes = "解码格式超出能力";
				break;
			case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
				errorDes = "解码格式不支持";
				break;
			///////////////////////////////////////////////////////////////////////////
			// 音频异常
			///////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
				errorDes = "音轨初始化失败";
				break;
			case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
				errorDes = "音轨写入失败";
				break;
			///////////////////////////////////////////////////////////////////////////
			// 数字版权错误
			///////////////////////////////////////////////////////////////////////////
			case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
				errorDes = "DRM未知错误";
				break;

			case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
				errorDes = "DRM SCHEME未知错误";
				break;
			case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
				errorDes = "DRM配置失败";
				break;
			case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
				errorDes = "DRM内容错误";
				break;
			case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
				errorDes = "DRM许可证获取失败";
				break;
			case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
				errorDes = "DRM不允许操作";
				break;
			case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
				errorDes = "DRM系统错误";
				break;
			case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
				errorDes = "DRM设备撤销";
				break;
			case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
				errorDes = "DRM许可证获过期";
				break;
			///////////////////////////////////////////////////////////////////////////
			// 自定义错误信息
			///////////////////////////////////////////////////////////////////////////
			default:
				// Unmatched codes at or above CUSTOM_ERROR_CODE_BASE are treated as app-defined,
				// so CUSTOM_ERROR_CODE_BASE + 1 gives "custom error code". Any other code not
				// matched above gives "invalid error code".
				errorDes = error.errorCode >= PlaybackException.CUSTOM_ERROR_CODE_BASE ? "custom error code" : "invalid error code";
				break;
		}
		return errorDes;
	}

	/**
	 * 描述：获取错误的Http的响应码
	 */
	private static String getBadHttpStatusDes(Context context, PlaybackException error){
		// The helper repeats the null guard, so it returns null on its own when given a null
		// exception.
		if(error==null){
			return null;
		}
		Throwable cause = error.getCause();
		// The numeric status is only available when the cause is an InvalidResponseCodeException.
		// A missing cause fails instanceof, and it and any other cause type get the generic
		// message with no number.
		if (cause instanceof HttpDataSource.InvalidResponseCodeException)
		{
			HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException) cause;
			// A 404 gets a dedicated "file does not exist, cannot play" message. Any other status
			// is appended to the prefix, so a 503 response produces the prefix followed by 503.
			if (e.responseCode == 404)
			{
				return "文件不存在，无法播放";
			}
			else
			{
				return "错误的响应码:"+e.responseCode;
			}
		}
		else
		{
			return "错误的响应码";
		}
	}
}
