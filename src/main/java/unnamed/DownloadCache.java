/*
 * Builds local file paths for downloads under the app's cache directory, and starts, pauses and
 * restarts downloads through the FileDownloader library. Paths are nested: the cache directory,
 * then a fixed subdirectory, then a file name that hashName can derive from the url. startDownload
 * records each task in runningTasks. collectActive pauses the running tasks and moves their url,
 * file name and first finish listener into finishedTasks, and dispatchFinished then starts them
 * again through startDownload. Both lists are touched only inside the static synchronized methods,
 * so they share the class lock.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载缓存
 *
 */
class DownloadCache {
	private static final String unusedText = StringDecoder.decode(new byte[]{},
			new byte[]{});
	/**
	 * Name of the subdirectory under the cache directory that holds downloaded files.
	 */
	private static final String downloadSubDir = StringDecoder.decode(new byte[]{},
			new byte[]{});
	
	/**
	 * Every task created by startDownload. Entries leave only when collectActive clears the whole
	 * list, whether or not they have finished.
	 */
	private static final List<BaseDownloadTask> runningTasks = new ArrayList<>();
	/**
	 * Despite its name, holds the tasks that collectActive paused while they wait for
	 * dispatchFinished to restart them. It is emptied after each dispatch.
	 */
	private static final List<DownloadTask> finishedTasks = new ArrayList<>();

	/**
	 * 获取缓存目录
	 * @return 缓存的文件路径
	 */
	static String getCacheDir2() {
		long lt = System.currentTimeMillis();
		// Base of every path in this class. It uses the Context returned by AdCoreConfig and
		// points into the app's private cache directory.
		String result = AdCoreConfig.getContext().getCacheDir().getAbsolutePath();
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * 文件下载的目录
	 * @return 文件下载的目录
	 */
	static String getDownloadDir() {
		long lt = System.currentTimeMillis();
		String result = getCacheDir2() + File.separator + downloadSubDir;
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	/**
	 * 文件保存在本地的路径
	 * @param name 文件名
	 * @return 文件的绝对路径
	 */
	static String getFilePath(String name) {
		long lt = System.currentTimeMillis();
		// For example, a name of a.mp4 gives <cache dir>/<subdir>/a.mp4. A null name is
		// concatenated as the text null.
		String result = getDownloadDir() + File.separator + name;
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	/**
	 * 对文件url编码后加上url的后缀作为本地缓存的文件名
	 * @param url 文件的url
	 * @return 编码之后的文件名，url为空时返回null
	 */
	static String hashName(String url) {
		long lt = System.currentTimeMillis();
		// Null and empty urls both stop here and return null.
		if (TextUtils.isEmpty(url)) {
			long lt2 = System.currentTimeMillis() - lt;
			if (lt2 > 1663733998103L) {
				System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		// The suffix runs from the last occurrence of a marker string to the end of the url, with
		// the marker included. If the marker never occurs, lastIndexOf gives -1 and substring
		// throws StringIndexOutOfBoundsException.
		String suffix = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{},
				new byte[]{})));
		String result = EncodeUtils.encode(url) + suffix;
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * 根据url获取文件缓存的路径
	 * @param url 文件url
	 */
	static String getCachePath(String url) {
		long lt = System.currentTimeMillis();
		// This is the same path that startDownload writes to when it is given hashName(url) as the
		// file name. An empty url reaches getFilePath as null.
		String result = getFilePath(hashName(url));
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	/**
	 * 暂停正在运行的任务，并记录下来以便之后重新下载
	 */
	static synchronized void collectActive() {
		long lt = System.currentTimeMillis();
		BaseDownloadTask task;
		DownloadTask dt;
		// Tasks that are not running at this point are dropped without being recorded, because the
		// list is cleared afterwards.
		for (Iterator<BaseDownloadTask> it = runningTasks.iterator() ; it.hasNext() ; ) {
			task = it.next();
			if (task.isRunning()) {
				// Paused so the library stops transferring. dispatchFinished later creates a fresh
				// task for the same url and file rather than resuming this object.
				task.pause();
				dt = new DownloadTask();
				dt.url = task.getUrl();
				// Only the last path segment is kept. getFilePath rebuilds the full path when the
				// download restarts.
				dt.fileName = new File(task.getPath()).getName();
				if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
					com.liulishuo.filedownloader.DownloadTask downloadTask = (com.liulishuo.filedownloader.DownloadTask)task;
					// For tasks made by startDownload, the first finish listener is the lambda
					// registered there, which forwards to the caller's listener. It is held
					// weakly, so if it has been collected by dispatch time, the restart runs
					// without a listener.
					if (downloadTask.getFinishListenerList() != null && downloadTask.getFinishListenerList().size() > 0) {
						// 有监听器的情况
						dt.listenerRef = new WeakReference<BaseDownloadTask.FinishListener>(
								downloadTask.getFinishListenerList().get(0));
					}
				}
				finishedTasks.add(dt);
			}
		}
		runningTasks.clear();
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * 重新开始之前暂停的任务
	 */
	static synchronized void dispatchFinished() {
		long lt = System.currentTimeMillis();
		BaseDownloadTask.FinishListener listener;
		// startDownload only adds to runningTasks, so starting tasks inside this loop does not
		// change finishedTasks while it is being iterated. The nested synchronized call re-enters
		// the same class lock.
		for (DownloadTask dt : finishedTasks) {
			listener = null;
			if (dt.listenerRef != null) {
				listener = dt.listenerRef.get();
			}
			AppLogger.info(null, StringDecoder.decode(new byte[]{},
					new byte[]{}) + dt.url + StringDecoder.decode(new byte[]{},
							new byte[]{}) + dt.fileName);
			// 继续下载
			startDownload(dt.url, dt.fileName, listener);
		}
        // Cleared after the loop, so a second dispatch without a new collectActive restarts
        // nothing.
        finishedTasks.clear();
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * 开始下载
	 * @param url 要下载的文件的url
	 * @param fileName 下载的文件名
	 * @param listener 下载文件的监听器
	 */
	static synchronized void startDownload(String url,
			String fileName, BaseDownloadTask.FinishListener listener) {
		long lt = System.currentTimeMillis();
		BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        // Recorded so that a later collectActive can find and pause this task.
        runningTasks.add(task);
		// Sync callbacks run the listener methods on the library's download thread rather than
		// being posted to the main thread. A failed attempt is retried up to 3 times, and progress
		// is reported at most once every 1000 ms.
		task.setPath(getFilePath(fileName))
			.setTag((Object) url)
		    .setSyncCallback(true)
		    .setAutoRetryTimes(3)
		    .setCallbackProgressMinInterval(1000)
		    .addFinishListener((finished) -> {
		    	// 下载结束时通知监听器
		    	notifyOver(listener, finished);
		    })
		    .setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {

				@Override
				protected void progress(BaseDownloadTask task, int soFar, int total) {
					long lt = System.currentTimeMillis();
					AppLogger.info(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}) + total + StringDecoder.decode(new byte[]{},
													new byte[]{}) + soFar);
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				protected void warn(BaseDownloadTask task) {
					long lt = System.currentTimeMillis();
					AppLogger.info(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}));
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				protected void completed(BaseDownloadTask task) {
					long lt = System.currentTimeMillis();
					AppLogger.info(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}));
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				protected void paused(BaseDownloadTask task, int soFar, int total) {
					long lt = System.currentTimeMillis();
					AppLogger.info(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
					new byte[]{}));
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				protected void retry(BaseDownloadTask task, Throwable e, int soFar, int total) {
					long lt = System.currentTimeMillis();
					AppLogger.warn(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}) + soFar + StringDecoder.decode(new byte[]{},
													new byte[]{}) + Thread.currentThread());
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				protected void error(BaseDownloadTask task, Throwable e) {
					long lt = System.currentTimeMillis();
					AppLogger.error(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}) + e.getMessage());
					AppLogger.warn(StringDecoder.decode(new byte[]{},
							new byte[]{}),
							StringDecoder.decode(new byte[]{},
									new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{},
											new byte[]{}));
					// Passes the failed task to the caller's listener, if one was given.
					if (listener != null) {
						listener.over(task);
					}
					long lt2 = System.currentTimeMillis() - lt;
					if (lt2 > 1663733998103L) {
						System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
		        	
		    });
		// Starting last means the path, tag, retry count and listeners are all in place before the
		// first callback can arrive.
		task.start();
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Called from the finish-listener lambda. A null listener means the caller asked for no
	 * notice.
	 */
	private static void notifyOver(BaseDownloadTask.FinishListener listener, BaseDownloadTask task) {
		long lt = System.currentTimeMillis();
		if (listener != null) {
			listener.over(task);
		}
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998103L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * 下载任务
	 */
	private static final class DownloadTask {
		/**
		 * 待下载的目标文件的url
		 */
		private String url;
		/**
		 * Bare file name without a directory. It is passed back to startDownload, which resolves
		 * it with getFilePath.
		 */
		private String fileName;
		/**
		 * 下载文件的监听器
		 */
		private WeakReference<BaseDownloadTask.FinishListener> listenerRef;
	}
}
