/*
 * Wraps one native renderer control-point context, an integer handle held in mContext and created
 * through tm_dmr_cp_j, behind the RendererContext interface. Most public methods follow one of two
 * patterns. Synchronous calls return a neutral value when checkValid() fails; otherwise they
 * allocate holder objects for out-parameters, make one native call, pass its return code through
 * check() and read the holders. Asynchronous calls create an AsyncHandler, pass it and its id
 * holder to the native call, release it if the call does not start, and otherwise return
 * handler.wrap(). Two ObserverSets turn native status and queue callbacks into listener calls that
 * name mThis as the source. doClose tears these down before deleting the native handle.
 */
package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_dmr_cp_j;
import com.pv.nmc.tm_dmr_cp_queueListenerInterface;
import com.pv.nmc.tm_dmr_cp_statusListenerInterface;
import com.pv.nmc.tm_nmc_async_resultListenerInterface;
import com.pv.nmc.tm_nmc_common_j;
import com.pv.nmc.tm_nmc_progressListenerInterface;
import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.RendererMetadata;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_byte_array_class_j;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.ObserverSet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Package-private, so instances come only from createRendererContext(), which never hands out an
 * object without a native handle.
 */
class RendererContextImpl extends ContextBaseImpl implements RendererContext {

	/**
	 * Log tag, used when logging the raw transport-actions string in getCurrentTransportActions().
	 */
	static final String TAG = "RendererContext";

	// the context handed to listeners; may be replaced by a wrapping instance
	private RendererContext mThis = this;

	/**
	 * Asks the native layer for a new context handle. The holder starts at -1, so -1 is returned
	 * both when check() rejects the return code and when the call succeeds without writing a
	 * handle.
	 */
	private static int createContext() {
		tm_int32_class_j newContext = new tm_int32_class_j(-1);

		if (check(tm_dmr_cp_j.tm_dmrcp_create_context_jni(newContext))) {
			if (newContext.Value != -1)
				return newContext.Value;
		}
		return -1;
	}

	/**
	 * Returns null instead of an object with an invalid handle, so every caller must handle a null
	 * result.
	 */
	static RendererContextImpl createRendererContext() {
		int context = createContext();
		return context == -1 ? null : new RendererContextImpl(context);
	}

	private RendererContextImpl(int context) {
		super(context);
	}

	/**
	 * Replaces the object that callbacks report as their source. Both listener sets read mThis on
	 * every callback, so the change applies to all later events. A null would reach listeners as
	 * the source, so it is rejected at once.
	 */
	void setThis(RendererContext mThis) {
		if (mThis == null)
			throw new NullPointerException();
		this.mThis = mThis;
	}

	@Override
	void doClose() {
		mRendererStatusListeners.close(true);
		mQueueStatusListeners.close(true);

		// unregister the progress callback
		tm_dmr_cp_j.tm_dmrcp_register_progress_callback_j(mContext, null, 0);
		// delete the context
		tm_dmr_cp_j.tm_dmrcp_delete_context_jni(mContext);
	}

	@Override
	int doSetProgressListener(tm_nmc_progressListenerInterface listener, int milliSeconds) {
		return tm_dmr_cp_j.tm_dmrcp_register_progress_callback_j(mContext, listener, milliSeconds);
	}

	@Override
	int doIoCtl(String commandToDevice, tm_string_class_j result) {
		return tm_dmr_cp_j.tm_dmrcp_ioctl_jni(mContext, commandToDevice, 0, result);
	}

	@Override
	int doIoCtlAsync(String command, tm_nmc_async_resultListenerInterface<? super String> listener, int timeout,
			tm_int32_class_j command_id) {
		return tm_dmr_cp_j.tm_dmrcp_ioctl_async_jni(mContext, command, listener, timeout, command_id);
	}

	@Override
	public String getMetadata() {
		String metadata = null;
		if (checkValid()) {
			tm_byte_array_class_j metadata_j = new tm_byte_array_class_j(null);
			check(tm_dmr_cp_j.tm_dmrcp_get_metadata_jni(mContext, 0, metadata_j));
			metadata = metadata_j.convertToString();
		}
		return metadata;
	}

	@Override
	public String extractMetadata(String metadataKey, int itemIndex) {
		String property = null;
		if (checkValid()) {
			tm_byte_array_class_j extracted_j = new tm_byte_array_class_j(null);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_extract_metadata_jni(mContext, metadataKey, itemIndex, 0,
					extracted_j));

			if (result) {
				property = extracted_j.convertToString();
			}
		}

		return property;
	}

	@Override
	public boolean isRendererOnline() {
		boolean result = false;
		if (checkValid()) {
			tm_boolean_class_j is_online_j = new tm_boolean_class_j(false);
			boolean operation = check(tm_nmc_common_j.tm_nmc_check_is_online_jni(mContext, is_online_j));

			if (operation)
				result = is_online_j.Value;
		}

		return result;
	}

	@Override
	public boolean wakeUpRenderer() {
		if (!checkValid()) return false;

		return check(tm_nmc_common_j.tm_nmc_wakeup_device_jni(mContext));
	}

	@Override
	public String getActivationUrl() {
		String activation_url = null;
		int err = 14;

		tm_string_class_j result_holder = new tm_string_class_j("");

		try {
			err = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(mContext, "DMRActivate", 0, result_holder);
		} catch (Exception ex) {
		}

		if (err == 0) {
			activation_url = result_holder.Value;
		}

		return activation_url;
	}

	@Override
	public RendererMetadata loadDeviceMetadata() {
		RendererMetadata metadata;
		if (!checkValid())
			metadata = null;
		else {
			metadata = new RendererMetadata(getBookmark());
			ContextBaseImpl.MetadataReceiver metadataReceiver = new ContextBaseImpl.MetadataReceiver(metadata);
			if (!check(tm_dmr_cp_j.tm_dmrcp_load_metadata_jni(mContext, metadataReceiver, 2)))
				metadata = null;
			else
				metadata.propertiesChanged();
		}
		return metadata;
	}

	@Override
	public boolean download(String metadataKey, int itemIndex, OutputStream os) {
		boolean result = false;
		if (checkValid()) {
			DownloadStreamWrapper downloadWrapper = new DownloadStreamWrapper(os);
			result = check(tm_dmr_cp_j.tm_dmrcp_download_jni(mContext, downloadWrapper, metadataKey, itemIndex, 0));
		}
		return result;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (checkValid()) {
			tm_int32_class_j count_j = new tm_int32_class_j(0);
			check(tm_dmr_cp_j.tm_dmrcp_get_count_jni(mContext, count_j));
			count = count_j.Value;
		}
		return count;
	}

	@Override
	public int getIndex() {
		int index = -1;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			check(tm_dmr_cp_j.tm_dmrcp_get_index_jni(mContext, index_j));
			index = index_j.Value;
		}
		return index;
	}

	@Override
	public boolean exportQueue(PlaylistFormat format, OutputStream os) {
		boolean result;
		if (!checkValid()) {
			return false;
		}
		DownloadStreamWrapper downloadWrapper = new DownloadStreamWrapper(os);
		result = check(tm_dmr_cp_j.tm_dmrcp_export_queue_j(mContext, format.getCode(), downloadWrapper));
		return result;
	}

	@Override
	public String getDeviceInfo() {
		String deviceinfo = null;
		if (checkValid()) {
			tm_string_class_j deviceinfo_j = new tm_string_class_j(null);
			check(tm_dmr_cp_j.tm_dmrcp_get_device_info_jni(mContext, 0, deviceinfo_j));
			deviceinfo = deviceinfo_j.Value;
		}
		return deviceinfo;
	}

	@Override
	public String getProtocolInfo() {
		String protocolInfo = null;
		if (checkValid()) {
			tm_string_class_j protocol_info_j = new tm_string_class_j(null);
			check(tm_dmr_cp_j.tm_dmrcp_get_protocol_info_jni(mContext, protocol_info_j));
			protocolInfo = protocol_info_j.Value;
		}
		return protocolInfo;
	}

	@Override
	public String getQueueItemMetadata() {
		String metadata = null;
		if (checkValid()) {
			tm_byte_array_class_j metadata_j = new tm_byte_array_class_j(null);
			check(tm_dmr_cp_j.tm_queue_get_metadata_jni(mContext, 0, metadata_j));
			metadata = metadata_j.convertToString();
		}
		return metadata;
	}

	@Override
	public boolean setQueueItemMetadata(String metadataKey, int itemIndex, String metadata) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_set_metadata_jni(mContext, metadataKey, itemIndex, toNullOrUtf8Bytes(metadata)));
	}

	@Override
	public String extractQueueItemMetadata(String metadataKey, int itemIndex) {
		String property = null;
		if (checkValid()) {
			tm_byte_array_class_j extracted_j = new tm_byte_array_class_j(null);
			boolean result = check(tm_dmr_cp_j.tm_queue_extract_metadata_jni(mContext, metadataKey, itemIndex,
					extracted_j));

			if (result && (extracted_j.Value != null) && (extracted_j.Value.length > 0))
				property = extracted_j.convertToString();
		}

		return property;
	}

	@Override
	public MediaItemMetadata loadQueueItemMetadata() {
		MediaItemMetadata metadata;
		if (!checkValid())
			metadata = null;
		else {
			metadata = new MediaItemMetadata(getQueueItemBookmark());
			ContextBaseImpl.MetadataReceiver metadataReceiver = new ContextBaseImpl.MetadataReceiver(metadata);
			if (!check(tm_dmr_cp_j.tm_queue_load_metadata_jni(mContext, metadataReceiver, 1)))
				metadata = null;
			else
				metadata.propertiesChanged();
		}
		return metadata;
	}

	@Override
	public boolean queueItemdownload(String metadataKey, int index, OutputStream os) {
		boolean result = false;
		if (checkValid()) {
			DownloadStreamWrapper downloadWrapper = new DownloadStreamWrapper(os);
			result = check(tm_dmr_cp_j.tm_queue_download_jni(mContext, downloadWrapper, metadataKey, index, 0));
		}
		return result;
	}

	@Override
	public int getQueueItemCount() {
		int count = 0;
		if (checkValid()) {
			tm_int32_class_j count_j = new tm_int32_class_j(0);
			check(tm_dmr_cp_j.tm_queue_get_count_jni(mContext, count_j));
			count = count_j.Value;
		}
		return count;
	}

	@Override
	public int getQueueItemIndex() {
		int index = -1;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			check(tm_dmr_cp_j.tm_queue_get_index_jni(mContext, index_j));
			index = index_j.Value;
		}
		return index;
	}

	@Override
	public boolean goQueueItemIndex(int index) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_go_index_jni(mContext, index));
	}

	@Override
	public boolean goQueueItemBookmark(Bookmark b) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_go_bookmark_jni(mContext, b.toString()));
	}

	@Override
	public Bookmark getQueueItemBookmark() {
		Bookmark bm = null;
		if (checkValid()) {
			tm_string_class_j bm_string = new tm_string_class_j(null);
			boolean result = check(tm_dmr_cp_j.tm_queue_get_bookmark_jni(mContext, 0, bm_string));

			bm = Bookmark.toBookmarkOrNull(bm_string.Value);
		}
		return bm;
	}

	@Override
	public boolean canPlay(String command) {
		boolean can_play = false;

		if (checkValid()) {
			tm_string_class_j result_holder = new tm_string_class_j(null);
			int result = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(mContext, "DMRCanPlay " + command, 0, result_holder);

			if (result != 714)
				can_play = check(result);
		}

		return can_play;
	}

	@Override
	public boolean canPlay(Bookmark item) {
		if (!checkValid()) return false;

		return canPlay(item.toString());
	}

	@Override
	public boolean canPlay(ServerContext serverContext) {
		boolean can_play = false;

		if (checkValid() &&
				(serverContext instanceof ContextBaseImpl)) {
			can_play = canPlay(Integer.toString(((ContextBaseImpl) serverContext).mContext));
		}

		return can_play;
	}

	@Override
	public boolean addToQueue(Bookmark b) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_add_bookmark_jni(mContext, b.toString()));
	}

	@Override
	public boolean addToQueue(String metadata, String protocolInfo) {
		if (!checkValid()) return false;
		return check(tm_dmr_cp_j.tm_queue_add_metadata_jni(mContext, metadata, protocolInfo, null));
	}

	@Override
	public boolean clearQueue() {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_clear_jni(mContext));
	}

	@Override
	public boolean removeFromQueue() {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_delete_item_jni(mContext));
	}

	@Override
	public int getPlayIndex() {
		int index = -1;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			tm_int32_class_j items_remaining_j = new tm_int32_class_j(0);
			check(tm_dmr_cp_j.tm_queue_get_playindex_jni(mContext, index_j, items_remaining_j));
			index = index_j.Value;
		}
		return index;
	}

	@Override
	public int getItemsRemaining() {
		int items_remaining = 0;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			tm_int32_class_j items_remaining_j = new tm_int32_class_j(0);
			check(tm_dmr_cp_j.tm_queue_get_playindex_jni(mContext, index_j, items_remaining_j));
			items_remaining = items_remaining_j.Value;
		}
		return items_remaining;
	}

	@Override
	public boolean moveItemToIndex(int index) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_move_to_jni(mContext, index));
	}

	@Override
	public int skipNext() {
		int index = -1;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			tm_int32_class_j items_remaining_j = new tm_int32_class_j(0);

			check(tm_dmr_cp_j.tm_queue_skip_jni(mContext,
					1048576,
					index_j,
					items_remaining_j));
			index = index_j.Value;
		}

		return index;
	}

	@Override
	public int skipPrevious() {
		int index = -1;
		if (checkValid()) {
			tm_int32_class_j index_j = new tm_int32_class_j(-1);
			tm_int32_class_j items_remaining_j = new tm_int32_class_j(0);

			check(tm_dmr_cp_j.tm_queue_skip_jni(mContext,
					2097152,
					index_j,
					items_remaining_j));
			index = index_j.Value;
		}
		return index;
	}

	@Override
	public boolean skipToQueueIndex(int index, boolean startCurrent) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_queue_skip_to_jni(mContext, index, startCurrent));
	}

	@Override
	public EnumSet<PlayMode> getPlayModes() {
		EnumSet<PlayMode> modes;
		if (!checkValid())
			modes = null;
		else {
			tm_int32_class_j j_flags = new tm_int32_class_j(0);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_get_playmode_jni(mContext, j_flags));
			modes = PlayMode.getModes(j_flags.Value);
		}
		return modes;
	}

	@Override
	public boolean setPlayModes(PlayMode... modes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_set_playmode_jni(mContext, PlayMode.getFlags(modes)));
	}

	@Override
	public boolean setPlayModes(Set<PlayMode> modes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_set_playmode_jni(mContext, PlayMode.getFlags(modes)));
	}

	@Override
	public AsyncOperation setPlayModesAsync(AsyncListener<? super Object> listener, long timeout, PlayMode... modes) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_playmode_async_jni(mContext, PlayMode.getFlags(modes), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation setPlayModesAsync(Set<PlayMode> modes, AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_playmode_async_jni(mContext, PlayMode.getFlags(modes), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean play(PlayMode... playModes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_play_jni(mContext, PlayMode.getFlags(playModes)));
	}

	@Override
	public boolean play(Set<PlayMode> playModes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_play_jni(mContext, PlayMode.getFlags(playModes)));
	}

	@Override
	public boolean playFromPosition(long positionUnits, PlayMode... playModes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_play_from_position_jni(mContext, PlayMode.getFlags(playModes),
				positionUnits));
	}

	@Override
	public boolean playFromPosition(long positionUnits, Set<PlayMode> playModes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_play_from_position_jni(mContext, PlayMode.getFlags(playModes),
				positionUnits));
	}

	@Override
	public AsyncOperation playFromPositionAsync(long positionUnits, AsyncListener<? super Object> listener,
			long timeout, PlayMode... playModes) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean playing = check(tm_dmr_cp_j.tm_dmrcp_play_from_position_async_jni(mContext,
					PlayMode.getFlags(playModes), positionUnits, handler, AsyncHandler.toInt(timeout),
					handler.getIdHolder()));

			if (!playing)
				handler.release();

			operation = playing ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation playFromPositionAsync(long positionUnits, Set<PlayMode> playModes,
			AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean playing = check(tm_dmr_cp_j.tm_dmrcp_play_from_position_async_jni(mContext,
					PlayMode.getFlags(playModes), positionUnits, handler, AsyncHandler.toInt(timeout),
					handler.getIdHolder()));

			if (!playing)
				handler.release();

			operation = playing ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation playBookmarkFromPositionAsync(Bookmark bookmark,
			long positionUnits,
			AsyncListener<? super Object> listener,
			long timeout, PlayMode... playModes) {
		if (!checkValid()) return null;

		AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
		boolean playing = check(tm_dmr_cp_j.tm_dmrcp_play_bookmark_from_position_async_jni(mContext,
				bookmark.toString(),
				PlayMode.getFlags(playModes),
				positionUnits,
				handler,
				AsyncHandler.toInt(timeout),
				handler.getIdHolder()));

		if (!playing)
			handler.release();

		return playing ? handler.wrap() : null;
	}

	@Override
	public AsyncOperation playBookmarkFromPositionAsync(Bookmark bookmark,
			long positionUnits,
			Set<PlayMode> playModes,
			AsyncListener<? super Object> listener,
			long timeout) {
		if (!checkValid()) return null;

		AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
		boolean playing = check(tm_dmr_cp_j.tm_dmrcp_play_bookmark_from_position_async_jni(mContext,
				bookmark.toString(),
				PlayMode.getFlags(playModes),
				positionUnits,
				handler,
				AsyncHandler.toInt(timeout),
				handler.getIdHolder()));

		if (!playing)
			handler.release();
		return playing ? handler.wrap() : null;
	}

	@Override
	public AsyncOperation followMeAsync(AsyncListener<? super Object> l, long timeout, Bookmark followMeBookmark) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler wrapper = new AsyncHandler.NullHandler(l);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_follow_me_async_jni(mContext,
					followMeBookmark.toString(), wrapper,
					AsyncHandler.toInt(timeout), wrapper.getIdHolder()));
			if (!result)
				wrapper.release();

			operation = result ? wrapper.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean importQueue(PlaylistFormat playlistFormat, InputStream is) {
		if (!checkValid()) return false;
		return check(tm_dmr_cp_j.tm_dmrcp_import_queue_j(mContext, playlistFormat.getCode(), new UploadStreamWrapper(is)));
	}

	@Override
	public boolean setVolumePercent(int percent) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_set_volume_percent_jni(mContext, percent));
	}

	@Override
	public AsyncOperation setVolumePercentAsync(int percent, AsyncListener<?> l, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler wrapper = new AsyncHandler.NullHandler(l);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_volume_percent_async_jni(mContext, percent,
					wrapper, AsyncHandler.toInt(timeout), wrapper.getIdHolder()));
			if (!result)
				wrapper.release();
			operation = result ? wrapper.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean setVolumeDb(int decibelTenths) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_set_volume_db_jni(mContext, decibelTenths));
	}

	@Override
	public AsyncOperation setVolumeDbAsync(int decibelTenths, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean setdb = check(tm_dmr_cp_j.tm_dmrcp_set_volume_db_async_jni(mContext,
					decibelTenths, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!setdb)
				handler.release();
			operation = setdb ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean setMuted(boolean mute) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_set_mute_jni(mContext, mute));
	}

	@Override
	public AsyncOperation setMutedAsync(boolean muted, AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean mute = check(tm_dmr_cp_j.tm_dmrcp_set_mute_async_jni(mContext, muted,
					handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!mute)
				handler.release();
			operation = mute ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean stop() {
		boolean result = false;
		if (checkValid()) {
			int code = tm_dmr_cp_j.tm_dmrcp_stop_jni(mContext);

			result = code == MediaControlResult.TRANSITION_NOT_AVAILABLE.getResultCode() ||
					  code == MediaControlResult.ACTION_FAILED_RESPONSE.getResultCode() ||
					  check(code);
		}
		return result;
	}

	@Override
	public AsyncOperation stopAsync(AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean stop = check(tm_dmr_cp_j.tm_dmrcp_stop_async_jni(mContext, handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!stop)
				handler.release();
			operation = stop ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean isMuted() {
		boolean result = false;
		if (checkValid()) {
			tm_boolean_class_j muted_holder = new tm_boolean_class_j(false);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_mute_jni(mContext, muted_holder);

			check(operation_result);
			result = muted_holder.Value;
		}
		return result;
	}

	@Override
	public boolean canSeekBytes() {
		boolean result = false;
		if (checkValid()) {
			tm_int32_class_j flags = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_seek_capabilities_jni(mContext, flags);

			check(operation_result);
			result = (flags.Value & 2) != 0;
		}
		return result;
	}

	@Override
	public boolean canSeekMillis() {
		boolean result = false;
		if (checkValid()) {
			tm_int32_class_j flags = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_seek_capabilities_jni(mContext, flags);

			check(operation_result);
			result = (flags.Value & 1) != 0;
		}
		return result;
	}

	@Override
	public int getVolumePercent() {
		int result = -1;
		if (checkValid()) {
			tm_int32_class_j percentage = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_volume_percent_jni(mContext, percentage);

			if (check(operation_result))
				result = percentage.Value;
		}
		return result;
	}

	@Override
	public int getVolumeDb() {
		int result = 0;
		if (checkValid()) {
			tm_int32_class_j volume = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_volume_db_jni(mContext, volume);

			check(operation_result);
			result = volume.Value;
		}
		return result;
	}

	@Override
	public int getMinVolumeDb() {
		int result = 0;
		if (checkValid()) {
			tm_int32_class_j min_volume = new tm_int32_class_j(0);
			tm_int32_class_j max_volume = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_volume_db_range_jni(mContext, min_volume, max_volume);

			check(operation_result);
			result = min_volume.Value;
		}
		return result;
	}

	@Override
	public int getMaxVolumeDb() {
		int result = 0;
		if (checkValid()) {
			tm_int32_class_j min_volume = new tm_int32_class_j(0);
			tm_int32_class_j max_volume = new tm_int32_class_j(0);
			int operation_result = tm_dmr_cp_j.tm_dmrcp_get_volume_db_range_jni(mContext, min_volume, max_volume);

			check(operation_result);
			result = max_volume.Value;
		}
		return result;
	}

	@Override
	public boolean pause() {
		return checkValid() && check(tm_dmr_cp_j.tm_dmrcp_pause_jni(mContext, false));
	}

	@Override
	public boolean resume() {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_pause_jni(mContext, true));
	}

	@Override
	public AsyncOperation pauseAsync(AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean paused = check(tm_dmr_cp_j.tm_dmrcp_pause_async_jni(mContext, false, h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!paused)
				h.release();
			operation = paused ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation resumeAsync(AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean resume = check(tm_dmr_cp_j.tm_dmrcp_pause_async_jni(mContext, true, h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!resume)
				h.release();
			operation = resume ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean seekMillis(long milliSeconds) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_seek_time_jni(mContext, milliSeconds));
	}

	@Override
	public AsyncOperation seekMillisAsync(long milliSeconds, AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;

		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean seek = check(tm_dmr_cp_j.tm_dmrcp_seek_time_async_jni(mContext,
					milliSeconds, h, AsyncHandler.toInt(timeout), h.getIdHolder()));
			if (!seek)
				h.release();
			operation = seek ? h.wrap() : null;
		}

		return operation;
	}

	@Override
	public boolean seekPercent(int percent) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_seek_percent_jni(mContext, percent));
	}

	@Override
	public AsyncOperation seekPercentAsync(int percent, AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean seek = check(tm_dmr_cp_j.tm_dmrcp_seek_percent_async_jni(mContext,
					percent, h, AsyncHandler.toInt(timeout), h.getIdHolder()));
			if (!seek)
				h.release();
			operation = seek ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean seekBytes(long positionBytes) {
		if (!checkValid()) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_seek_bytes_jni(mContext, positionBytes));
	}

	@Override
	public AsyncOperation seekBytesAsync(long positionBytes, AsyncListener<? super Object> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean seek = check(tm_dmr_cp_j.tm_dmrcp_seek_bytes_async_jni(mContext, positionBytes,
					handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
			if (!seek)
				handler.release();
			operation = seek ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation skipNextAsync(AsyncListener<? super int[]> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.IdentityHandler<int[]> handler = new AsyncHandler.IdentityHandler<int[]>(listener);
			boolean resume = check(tm_dmr_cp_j.tm_queue_skip_async_jni(mContext,
					1048576,
					handler,
					AsyncHandler.toInt(timeout),
					handler.getIdHolder()));

			if (!resume)
				handler.release();
			operation = resume ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation skipPreviousAsync(AsyncListener<? super int[]> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.IdentityHandler<int[]> handler = new AsyncHandler.IdentityHandler<int[]>(listener);
			boolean resume = check(tm_dmr_cp_j.tm_queue_skip_async_jni(mContext,
					2097152,
					handler,
					AsyncHandler.toInt(timeout),
					handler.getIdHolder()));

			if (!resume)
				handler.release();
			operation = resume ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public long getSlideshowTransitionWaitTime() {
		return checkValid() ? ioCtl("DMRGetSlideshowTransWaitTime", 0) * 1000 : 0L;
	}

	@Override
	public boolean setSlideshowTransitionWaitTime(long milliSeconds) {
		boolean result = false;
		if (checkValid()) {
			int seconds = 0;
			if (milliSeconds > 0)
				seconds = ((int) milliSeconds + 999) / 1000;
			result = ioCtl("DMRSetSlideshowTransWaitTime " + seconds);
		}
		return result;
	}

	@Override
	public long getSlideshowDelay() {
		return checkValid() ? ioCtl("DMRGetSlideshowDelay", 0) * 1000 : 0L;
	}

	@Override
	public boolean setSlideshowDelay(long milliSeconds) {
		boolean result = false;
		if (checkValid()) {
			int seconds = 0;
			if (milliSeconds > 0)
				seconds = ((int) milliSeconds + 999) / 1000;
			result = ioCtl("DMRSetSlideshowDelay " + seconds);
		}
		return result;
	}

	@Override
	public boolean setPauseSlideshowWhenDone(boolean pause) {
		return checkValid() && ioCtl("DMRSetSlideshowTermination" + (pause ? " pause" : " stop"));
	}

	@Override
	public String createMetadataString(String resUrl, String protInfo, int durationMs, String title, String artistName,
			String albumName, String genreName, String creator, String albumArtUrl, String mimeType) {
		return createMetadataStringPrivate(mContext, resUrl, protInfo, durationMs, title, artistName, albumName,
				genreName, creator, albumArtUrl, mimeType, true);
	}

	private String createMetadataStringPrivate(int context, String resUrl, String protInfo, int durationMs,
			String title, String artistName, String albumName, String genreName, String creator, String albumArtUrl,
			String mimeType, boolean metadata) {
		String result = null;
		if (checkValid()) {
			tm_byte_array_class_j metastring_holder = new tm_byte_array_class_j(null);
			tm_string_class_j url_holder = new tm_string_class_j("");
			boolean call = check(tm_dmr_cp_j.tm_dmrcp_create_metadata_jni(context, resUrl, protInfo, durationMs,
					toNullOrUtf8Bytes(title), toNullOrUtf8Bytes(artistName), toNullOrUtf8Bytes(albumName),
					toNullOrUtf8Bytes(genreName), toNullOrUtf8Bytes(creator), toNullOrUtf8Bytes(albumArtUrl),
					toNullOrUtf8Bytes(mimeType), metastring_holder, url_holder));
			if (call) {
				if (metadata)
					result = metastring_holder.convertToString();
				else
					result = url_holder.Value;
			}
		}
		return result;
	}

	@Override
	public String createMetadataUrl(String resUrl, String protInfo, int durationMs, String title, String artistName,
			String albumName, String genreName, String creator, String albumArtUrl, String mimeType) {
		return createMetadataStringPrivate(mContext, resUrl, protInfo, durationMs, title, artistName, albumName,
				genreName, creator, albumArtUrl, mimeType, false);
	}

	@Override
	public RendererState getState() {
		RendererState state;
		if (!checkValid())
			state = null;
		else {
			tm_int32_class_j status_j = new tm_int32_class_j(-1);
			tm_string_class_j current_time_j = new tm_string_class_j(null);
			tm_string_class_j media_track_total_j = new tm_string_class_j(null);
			int result = tm_dmr_cp_j.tm_dmrcp_get_state_jni(mContext, status_j, 0, current_time_j, 0,
					media_track_total_j);
			state = check(result) ? new RendererState(RendererStatus.toRendererStatus(status_j.Value),
					current_time_j.Value, media_track_total_j.Value) : null;
		}
		return state;
	}

	@Override
	public EnumSet<RendererAction> getCurrentTransportActions() {
		EnumSet<RendererAction> currentTransportActions;
		if (!checkValid())
			currentTransportActions = null;
		else {
			String meta = extractMetadata("DmrPropCurrentTransportActions", 0);
			Log.d(RendererContextImpl.TAG, "currentTransportActions=" + meta);

			if (meta == null || meta.isEmpty()) {
				currentTransportActions = EnumSet.of(RendererAction.NONE);
			}
			else {
				currentTransportActions = EnumSet.noneOf(RendererAction.class);

				Set<String> actionSet = new HashSet<String>();
				Collections.addAll(actionSet, meta.split(","));

				for (RendererAction action : RendererAction.values()) {
					if (actionSet.contains(action.getActionName()))
						currentTransportActions.add(action);
				}
			}
		}
		return currentTransportActions;
	}

	@Override
	public boolean setMetadata(String metadataKey, int objectIndex, String metadata) {
		if (!checkValid()) return false;
		return check(tm_dmr_cp_j.tm_dmrcp_set_metadata_jni(mContext,
				metadataKey,
				objectIndex,
				toNullOrUtf8Bytes(metadata)));
	}

	@Override
	public boolean goIndex(int index) {
		if (!checkValid()) return false;
		return check(tm_dmr_cp_j.tm_dmrcp_go_index_jni(mContext, index));
	}

	@Override
	public boolean goBookmark(Bookmark item) {
		if (!checkValid() || item == null) return false;

		return check(tm_dmr_cp_j.tm_dmrcp_go_bookmark_jni(mContext, item.toString()));
	}

	@Override
	public Bookmark getBookmark() {
		Bookmark current_bookmark = null;
		if (checkValid()) {
			tm_string_class_j current_id = new tm_string_class_j(null);
			boolean call = check(tm_dmr_cp_j.tm_dmrcp_get_bookmark_jni(mContext, current_id));
			current_bookmark = Bookmark.toBookmarkOrNull(current_id.Value);
		}
		return current_bookmark;
	}

	@Override
	public boolean setGlobalPauseSlideshowWhenDone(boolean pause) {
		return checkValid() && ioCtl("DMRSetSlideshowTermination" + (pause ? " pause" : " stop") + " global");
	}

	@Override
	public long getGlobalSlideshowTransitionWaitTime() {
		return checkValid() ? ioCtl("DMRGetSlideshowTransWaitTime global", 0) * 1000 : 0L;
	}

	@Override
	public boolean setGlobalSlideshowTransitionWaitTime(long milliSeconds) {
		boolean result = false;
		if (checkValid()) {
			int seconds = 0;
			if (milliSeconds > 0)
				seconds = ((int) milliSeconds + 999) / 1000;
			result = ioCtl("DMRSetSlideshowTransWaitTime " + seconds + " global");
		}
		return result;
	}

	@Override
	public long getGlobalSlideshowDelay() {
		return checkValid() ? ioCtl("DMRGetSlideshowDelay global", 0) * 1000 : 0L;
	}

	@Override
	public boolean setGlobalSlideshowDelay(long milliSeconds) {
		boolean result = false;
		if (checkValid()) {
			int seconds = 0;
			if (milliSeconds > 0)
				seconds = ((int) milliSeconds + 999) / 1000;
			result = ioCtl("DMRSetSlideshowDelay " + seconds + " global");
		}
		return result;
	}

	@Override
	public String createRenderlessMetadataString(String resUrl, String protInfo, int durationMs,
			String title, String artistName, String albumName, String genreName, String creator,
			String albumArtUrl, String mimeType) {
		return createMetadataStringPrivate(mContext, resUrl, protInfo, durationMs, title, artistName, albumName,
				genreName, creator, albumArtUrl, mimeType, true);
	}

	@Override
	public String createRenderlessMetadataUrl(String resUrl, String protInfo, int durationMs,
			String title, String artistName, String albumName, String genreName, String creator,
			String albumArtUrl, String mimeType) {
		return createMetadataStringPrivate(0, resUrl, protInfo, durationMs, title, artistName,
				albumName, genreName, creator, albumArtUrl, mimeType, false);
	}

	@Override
	public AsyncOperation getMetadataAsync(int offset, int count, boolean extractedOnly,
			AsyncListener<? super String> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.ByteArrayToStringHandler h = new AsyncHandler.ByteArrayToStringHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_get_metadata_async_jni(mContext, offset, count, extractedOnly,
					h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!result) {
				h.release();
			}
			operation = result ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation setMetadataAsync(String metadataKey, int objectIndex, String metadata,
			AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_metadata_async_jni(mContext, metadataKey, objectIndex,
					toNullOrUtf8Bytes(metadata), h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!result)
				h.release();
			operation = result ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation createMetadataAsync(String resUrl, String protInfo, int durationMs, String title,
			String artistName, String albumName, String genreName, String creator, String albumArtUrl, String mimeType,
			AsyncListener<? super String[]> listener, long timeout) {
		AsyncOperation operation;
		if (!checkValid())
			operation = null;
		else {
			AsyncHandler.MetadataHandler h = new AsyncHandler.MetadataHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_create_metadata_async_jni(mContext, resUrl, protInfo, durationMs,
					toNullOrUtf8Bytes(title), toNullOrUtf8Bytes(artistName), toNullOrUtf8Bytes(albumName),
					toNullOrUtf8Bytes(genreName), toNullOrUtf8Bytes(creator), toNullOrUtf8Bytes(albumArtUrl),
					toNullOrUtf8Bytes(mimeType), h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!result)
				h.release();
			operation = result ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation moveItemToIndexAsync(int index, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_move_to_async_jni(mContext, index, h,
					AsyncHandler.toInt(timeout), h.getIdHolder()));
			if (!result)
				h.release();

			operation = result ? h.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation clearQueueAsync(AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_clear_async_jni(mContext, handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();

			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation addToQueueAsync(Bookmark item, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_add_bookmark_async_jni(mContext, item.toString(),
					handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();

			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation addToQueueAsync(String metadata, String protocolInfo, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_add_metadata_async_jni(mContext,
					toNullOrUtf8Bytes(metadata),
					protocolInfo,
					null,
					handler,
					AsyncHandler.toInt(timeout),
					handler.getIdHolder()));

			if (!result)
				handler.release();

			operation = result ? handler.wrap() : null;
		}

		return operation;
	}

	@Override
	public AsyncOperation getQueueItemMetadataAsync(int index, int count, boolean filter,
			AsyncListener<? super String> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			// the result of the call is returned through the callback
			AsyncHandler.ByteArrayToStringHandler handler = new AsyncHandler.ByteArrayToStringHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_get_metadata_async_jni(mContext, index, count, filter, handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation setQueueItemMetadataAsync(String key, int itemIndex, String metadata,
			AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			// the result of the call is returned through the callback
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_set_metadata_async_jni(mContext, key, itemIndex,
					toNullOrUtf8Bytes(metadata), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation removeFromQueueAsync(AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_delete_by_context_async_jni(mContext, handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation removeFromQueueAsync(Bookmark item, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_queue_delete_by_bookmark_async_jni(mContext, item.toString(), handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation cloneQueueAsync(Bookmark oldQueueId,
			Bookmark newQueueId,
			int fromIndex,
			int itemCount,
			AsyncListener<? super int[]> listener,
			long timeout) {
		if (!checkValid()) return null;

		AsyncHandler.IdentityHandler<int[]> handler = new AsyncHandler.IdentityHandler<int[]>(listener);
		boolean result = check(tm_dmr_cp_j.tm_queue_clone_async_jni(oldQueueId.toString(),
				newQueueId.toString(),
				fromIndex,
				itemCount,
				handler,
				AsyncHandler.toInt(timeout),
				handler.getIdHolder()));

		if (!result)
			handler.release();

		return result ? handler.wrap() : null;
	}

	@Override
	public AsyncOperation setGroupVolumePercentAsync(int volume, Bookmark rootQueue, int aggregationLevel,
			int highestIndex, AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_group_volume_async_jni(mContext, volume, handler,
					AsyncHandler.toInt(timeout), handler.getIdHolder()));

			if (!result)
				handler.release();
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public AsyncOperation setGroupMutedAsync(boolean muted, Bookmark rootQueue, int aggregationLevel, int highestIndex,
			AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler h = new AsyncHandler.NullHandler(listener);
			boolean result = check(tm_dmr_cp_j.tm_dmrcp_set_group_mute_async_jni(mContext, muted,
					h, AsyncHandler.toInt(timeout), h.getIdHolder()));

			if (!result)
				h.release();
			operation = result ? h.wrap() : null;
		}
		return operation;
	}

	/**
	 * Listener set for renderer events. Its installListener and uninstallListener hooks register
	 * and clear a single native status callback on mContext, so the native layer always holds at
	 * most one callback per context whatever the number of listeners.
	 */
	private ObserverSet<RendererStatusListener> mRendererStatusListeners = new ObserverSet<RendererStatusListener>(
			RendererStatusListener.class) {

		@Override
		protected void installListener() {
			// Each native event is forwarded through the set's proxy(), which stands for the
			// registered listeners. Every callback names mThis, not this, as the source.
			tm_dmr_cp_statusListenerInterface callback = new tm_dmr_cp_statusListenerInterface() {
				@Override
				public void statusCallback(int context, int status, String details) {

					RendererStatusListener proxy = mRendererStatusListeners.proxy();
					switch (status) {
						// Device-level events 16388, 16385 and 16386 carry a bookmark string in
						// details, which is converted with toBookmarkOrNull() before dispatch.
						case 16388:
							proxy.onRendererOfflineLoaded(mThis, Bookmark.toBookmarkOrNull(details));
							break;

						case 16385:
							proxy.onRendererLost(mThis, Bookmark.toBookmarkOrNull(details));
							break;

						case 16386:
							proxy.onRendererDetected(mThis, Bookmark.toBookmarkOrNull(details));
							break;

						// Any other status is classified by its details string. Strings missing
						// from RendererChange's map become NO_CHANGE, so they fall into the
						// play-state branch below.
						default:
							switch (RendererChange.getRendererChange(details)) {
								case METADATA_CHANGED:
									proxy.onRendererMetadataChanged(mThis);
									break;

								case AVAILABLE_ACTIONS_CHANGED:
									proxy.onRendererAvailableActionsChanged(mThis);
									break;

								case VOLUME_CHANGED:
									proxy.onRendererVolumeChanged(mThis);
									break;

								case MUTE_CHANGED:
									proxy.onRendererMuteChanged(mThis);
									break;

								// For a state change or an unrecognised details string, status
								// codes 0 to 6 first fire the matching specific callback, and
								// onRendererStatusChanged() then fires in every case. For example,
								// status 3 with "DmrChangedState" calls onRendererPausedPlayback()
								// and then onRendererStatusChanged(); status 9 calls only the
								// latter.
								case STATUS_CHANGED:
								case NO_CHANGE:
									// the event code carries the play state
									switch (status) {
										case 1:
											proxy.onRendererPlaying(mThis);
											break;

										case 0:
											proxy.onRendererStopped(mThis);
											break;

										case 2:
											proxy.onRendererTransitioning(mThis);
											break;

										case 3:
											proxy.onRendererPausedPlayback(mThis);
											break;

										case 4:
											proxy.onRendererPausedRecording(mThis);
											break;

										case 5:
											proxy.onRendererRecording(mThis);
											break;

										case 6:
											proxy.onRendererNoMediaPresent(mThis);
											break;
									}
									proxy.onRendererStatusChanged(mThis);
									break;

								case ERROR_STATUS_CHANGED:
									proxy.onRendererErrorStatusChanged(mThis);
									break;

								case DURATION_CHANGED:
									proxy.onRendererDurationChanged(mThis);
									break;

								case LOUDNESS_CHANGED:
									proxy.onRendererLoudnessChanged(mThis);
									break;

								case CONTRAST_CHANGED:
									proxy.onRendererContrastChanged(mThis);
									break;

								case BRIGHTNESS_CHANGED:
									proxy.onRendererBrightnessChanged(mThis);
									break;

								case PARENTAL_RATING_CHANGED:
									proxy.onRendererParentalRatingChanged(mThis);
									break;

								case PLAY_SPEED_CHANGED:
									proxy.onRendererPlaySpeedChanged(mThis);
									break;
							}
					}
				};
			};
			// Registers the one callback built above; uninstallListener() replaces it with null.
			tm_dmr_cp_j.tm_dmrcp_register_callback_j(mContext, callback);
		}

		@Override
		protected void uninstallListener() {
			// Clearing the native callback stops all renderer events for this context at once.
			tm_dmr_cp_j.tm_dmrcp_register_callback_j(mContext, null);
		}
	};

	/**
	 * Listener set for queue events, built like the renderer set around one native queue callback
	 * per context.
	 */
	private ObserverSet<QueueStatusListener> mQueueStatusListeners = new ObserverSet<QueueStatusListener>(
			QueueStatusListener.class) {

		@Override
		protected void installListener() {
			tm_dmr_cp_queueListenerInterface callback = new tm_dmr_cp_queueListenerInterface() {

				@Override
				public void queueCallback(int queueContext,
						int queueStatus,
						int itemIndex,
						int itemCountRemaining) {
					// The queue status code selects the listener method. Codes not listed are
					// dropped without any callback.
					QueueStatusListener proxy = mQueueStatusListeners.proxy();
					switch (queueStatus) {
						case 1:
							// Playing reports the current item index and how many items remain.
							proxy.onQueuePlaying(mThis, itemIndex, itemCountRemaining);
							break;

						case 0:
							proxy.onQueueStopped(mThis);
							break;

						case 1004:
							proxy.onQueueItemAdded(mThis, itemIndex, itemCountRemaining);
							break;

						case 1003:
							proxy.onQueueItemRemoved(mThis, itemIndex, itemCountRemaining);
							break;

						case 1006:
							// Out-of-sync reports only the remaining count; itemIndex is not
							// passed on.
							proxy.onQueueOutOfSync(mThis, itemCountRemaining);
							break;

						case 1009:
							proxy.onQueueItemPlaybackFailed(mThis, itemIndex, itemCountRemaining);
							break;

						case 1008:
							proxy.onQueueItemNotSupported(mThis, itemIndex, itemCountRemaining);
							break;

						case 1010:
							proxy.onQueueItemPreloadStarted(mThis, itemIndex, itemCountRemaining);
							break;

						case 1011:
							proxy.onQueueItemPreloadFinished(mThis, itemIndex, itemCountRemaining);
							break;

						case 1012:
							proxy.onQueueItemPreloadFailed(mThis, itemIndex, itemCountRemaining);
							break;

						case 1005:
							proxy.onQueueItemMoved(mThis, itemIndex, itemCountRemaining);
							break;

						case 1001:
							// Cleared reports no index or count.
							proxy.onQueueCleared(mThis);
							break;

						case 1002:
							// Shuffle reports only the remaining count.
							proxy.onQueueShuffled(mThis, itemCountRemaining);
							break;

						case 1007:
							proxy.onQueueThirdPartyStop(mThis, itemIndex, itemCountRemaining);
							break;
					}
				}
			};

			// Registers the queue callback; uninstallListener() registers null in its place.
			tm_dmr_cp_j.tm_queue_register_callback_j(mContext, callback);
		}

		@Override
		protected void uninstallListener() {
			tm_dmr_cp_j.tm_queue_register_callback_j(mContext, null);
		}
	};

	@Override
	public void addRendererStatusListener(RendererStatusListener l) {
		// Adding and removing go straight to the ObserverSet, which decides when the native
		// callback is installed or removed.
		mRendererStatusListeners.add(l);
	}

	@Override
	public void removeRendererStatusListener(RendererStatusListener l) {
		mRendererStatusListeners.remove(l);
	}

	@Override
	public void removeAllRendererStatusListeners() {
		// Clears every renderer status listener in one call.
		mRendererStatusListeners.clear();
	}

	@Override
	public void addQueueStatusListener(QueueStatusListener l) {
		mQueueStatusListeners.add(l);
	}

	@Override
	public void removeQueueStatusListener(QueueStatusListener l) {
		mQueueStatusListeners.remove(l);
	}

	@Override
	public void removeAllQueueStatusListeners() {
		// Clears every queue status listener in one call.
		mQueueStatusListeners.clear();
	}

	@Override
	public int getParentalRating() {
		if (!checkValid()) return 0;

		tm_int32_class_j j_rating = new tm_int32_class_j(0);
		check(tm_dmr_cp_j.tm_dmrcp_get_parental_rating_jni(mContext, j_rating));
		return j_rating.Value;
	}

	@Override
	public void fireKnownDevices() {
		// Asks the native layer to report known devices, without a checkValid() gate; results
		// arrive through the registered status callback, as device events.
		tm_dmr_cp_j.tm_dmrcp_fire_known_devices_jni(mContext);
	}

	@Override
	public boolean isQueueControlled() {
		boolean controlled = false;
		if (checkValid()) {
			final String result =
					ioCtl("DMRIsQueueIsActive",
							"false");

			if (result != null) {
				controlled = Boolean.parseBoolean(result);
			}
		}

		return controlled;
	}

	@Override
	public boolean enablePreloadNotifications(boolean allClients, boolean enable) {
		boolean enabled = false;
		if (checkValid()) {
			final StringBuilder cmdBuilder =
					new StringBuilder("DMRPreloadNotifications").append(" ");

			cmdBuilder.append(" ").append(enable ? "enable" : "disable");

			if (allClients)
				cmdBuilder.append(" global");

			final String result = ioCtl(cmdBuilder.toString(), "false");
			if (result != null) {
				enabled = Boolean.parseBoolean(result);
			}
		}

		return enabled;
	}

	@Override
	public boolean resetAudiobookPosition() {
		return checkValid() && check(tm_dmr_cp_j.tm_dmrcp_reset_audiobook_position_jni(mContext));
	}

	@Override
	public AsyncOperation resetAudiobookPositionAsync(AsyncListener<?> listener, long timeout) {
		AsyncOperation operation = null;
		if (checkValid()) {
			AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);

			boolean result = check(tm_dmr_cp_j.tm_dmrcp_reset_audiobook_position_async_jni(mContext,
					handler,
					AsyncHandler.toInt(timeout),
					handler.getIdHolder()));
			if (!result) {
				handler.release();
			}
			operation = result ? handler.wrap() : null;
		}
		return operation;
	}

	@Override
	public boolean activateDialDeviceRenderer(boolean wait, int timeoutInSeconds) {
		boolean completed = false;

		if (checkValid()) {
			final StringBuilder cmdBuilder =
					new StringBuilder("DMRLaunchTwonky");

			if (wait) {
				if (timeoutInSeconds > 0)
					cmdBuilder.append(" waitdmr=").append(timeoutInSeconds);
				else
					cmdBuilder.append(" waitdmr");
			}
			completed = ioCtl(cmdBuilder.toString());
		}

		return completed;
	}

	@Override
	public boolean reloadHasTwonkyInfo() {
		return checkValid() && ioCtl("DMRReloadHasTwonky");
	}

	@Override
	public String getScaledImageUrl(int width, int height, ImageScaleMode scalemode) {
		String url = null;
		if (checkValid()) {
			final String requestedSize = String.format(Locale.US, "%dx%d", width, height);
			final tm_string_class_j j_url = new tm_string_class_j(null);
			final int result = tm_dmr_cp_j.tm_dmrcp_get_scaled_image_url_jni(
					mContext,
					requestedSize,
					scalemode.getCode(),
					j_url);
			boolean call = check(result);

			if (!call || (j_url.Value != null) && (j_url.Value.length() == 0))
				j_url.Value = null;
			url = j_url.Value;
		}
		return url;
	}

	@Override
	public String getQueueScaledImageUrl(int width, int height, ImageScaleMode scalemode) {
		String url = null;
		if (checkValid()) {
			final String requestedSize = String.format(Locale.US, "%dx%d", width, height);
			final tm_string_class_j j_url = new tm_string_class_j(null);
			final int result = tm_dmr_cp_j.tm_dmrcp_queue_get_scaled_image_url_jni(
					mContext,
					requestedSize,
					scalemode.getCode(),
					j_url);
			boolean call = check(result);

			if (!call || (j_url.Value != null) && (j_url.Value.length() == 0))
				j_url.Value = null;
			url = j_url.Value;
		}
		return url;
	}

	/**
	 * The kinds of renderer change reported by the native layer, each identified by the string it sends with a
	 * status callback.
	 */
	enum RendererChange {
		/**
		 * The empty string is itself a key in the lookup map, so an empty details string maps
		 * directly to NO_CHANGE.
		 */
		NO_CHANGE(""),
		METADATA_CHANGED("DmrChangedMetadata"),
		AVAILABLE_ACTIONS_CHANGED("DmrChangedActions"),
		VOLUME_CHANGED("DmrChangedVolume"),
		MUTE_CHANGED("DmrChangedMute"),
		STATUS_CHANGED("DmrChangedState"),
		ERROR_STATUS_CHANGED("DmrChangedStatus"),
		DURATION_CHANGED("DmrChangedDuration"),
		LOUDNESS_CHANGED("DmrChangedLoudness"),
		CONTRAST_CHANGED("DmrChangedContrast"),
		BRIGHTNESS_CHANGED("DmrChangedBrightness"),
		PARENTAL_RATING_CHANGED("DmrChangedParentalRating"),
		PLAY_SPEED_CHANGED("DmrChangedPlaySpeed");

		/**
		 * The exact string the native layer sends for this change; it is the map key used by
		 * getRendererChange().
		 */
		private String mString;

		RendererChange(String s) {
			mString = s;
		}

		String getStringCode() {
			return this.mString;
		}

		// Static member to hold the mapping from strings to their enums
		static private Map<String, RendererChange> sMap = new HashMap<String, RendererChange>();

		// Initialize our map exactly once
		static {
			for (RendererChange p : RendererChange.values()) {
				sMap.put(p.getStringCode(), p);
			}
		}

		/**
		 * Convert a string from the native layer into the matching change enumeration.
		 * @param change the string indicating the reported change.
		 * @return the matching change, or NO_CHANGE if the string is not known.
		 */
		static RendererChange getRendererChange(String change) {
			// HashMap accepts a null key, so a null change string finds nothing and returns
			// NO_CHANGE instead of throwing.
			RendererChange rc = sMap.get(change);
			return rc != null ? rc : NO_CHANGE;
		}
	}
}
