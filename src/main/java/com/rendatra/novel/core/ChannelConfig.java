/*
 * Holds channel and app identifiers, starting from built-in defaults that an underscore-separated
 * channel string overrides. On the first getInstance call, the string is read from channel.txt in
 * a novel folder on external storage. If that file is empty or missing, the string comes from
 * AppUtils.getChannel and is written to the file, so later runs reuse the saved value. The getters
 * return the parsed or default values.
 */
package com.rendatra.novel.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.utils.FileUtils;
import com.x.mvp.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description :  渠道信息
 */

public class ChannelConfig {
    /**
     * These defaults stay in place when the channel string has fewer parts. channelId is never
     * overridden by parsing.
     */
    String sourceId = "6950";
    String channelId = "7751";
    String adChannelId = "6855";
    String packageId = "7100";
    String payChannelId = "7050";
    String appId = "7000";
	private String groupId = "2000";
	private String versionId = "1432";

	String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/novel/";
	String channelFileName = "channel.txt";

	private static ChannelConfig instance;

	private ChannelConfig() {
	}

	/**
	 * Loads the channel once, on the first call, using the application context.
	 */
	public static ChannelConfig getInstance() {
		if (instance == null) {
			instance = new ChannelConfig();
			Context context = XApplication.getInstance();
			instance.loadChannel(context);
		}
		return instance;
	}

	/**
	 * 加载渠道号
	 */
	private void loadChannel(Context cxt) {
        String content = readChannelFile();
        if(TextUtils.isEmpty(content)) {
            content = AppUtils.getChannel(cxt);
            saveChannel(content);
        }
		// Parts map by position: 0 group, 1 version, 2 source, 3 ad and pay channel, 4 package, 5
		// app. Extra parts are ignored. For example, g_v_s sets groupId g, versionId v and
		// sourceId s, and keeps the other defaults.
		if (!TextUtils.isEmpty(content)) {
			String[] config = content.split("_");
			if(config!=null&&config.length>0) {
				for (int i =0;i<config.length;i++) {
					switch (i) {
						case 0:
							groupId = config[i];
							break;
						case 1:
							versionId = config[i];
							break;
						case 2:
							sourceId = config[i];
							break;
						case 3:
							adChannelId = config[i];
							payChannelId =config[i];
							break;
						case 4:
							packageId = config[i];
							break;
						case 5:
							appId = config[i];
							break;
					}
				}

			}
		}
	}

	/**
	 * Creates the folder and file if needed, then overwrites the file with the channel bytes.
	 * Errors are only printed.
	 */
	private void saveChannel(String channel){
		final File dir = new File(cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(cacheDir+channelFileName);
		FileOutputStream in = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			in = new FileOutputStream(file);
			in.write(channel.getBytes());
			in.flush();
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtils.close(in);
		}
	}

	/**
	 * 读取渠道
	 */
	private String readChannelFile(){
		// Reads the whole file in 1024-byte chunks. A missing file or a read error returns an
		// empty string, which makes loadChannel fall back to AppUtils.
		StringBuilder result = new StringBuilder("");
		File file = new File(cacheDir+channelFileName);
		if (!file.exists()) {
			return "";
		}

		FileInputStream in = null;
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			in = new FileInputStream(file);
			len = in.read(buffer);
			while (len > 0) {
				result.append(new String(buffer, 0, len));
				len = in.read(buffer);
			}
			in.close();
			return result.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtils.close(in);
		}
		return "";
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getAdChannelId() {
		return adChannelId;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPayChannelId() {
		return payChannelId;
	}

	public String getAppId() {
		return appId;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getGroupId() {
		return groupId;
	}
}
