/*
 * Process-wide store of access settings, each kept in the shared ACache under its own key: the app
 * key and secret used to sign requests, the user xid, the did, the last registered name and the
 * permission list. The permission list is also held in memory after the first read or write. The
 * first context passed to getInstance is kept for all later calls.
 */
package com.torsano.core.module;

import android.content.Context;

import com.torsano.core.helper.ACache;
import com.torsano.core.network.bean.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存
 * 
 *
 */
public class CacheManager extends BaseCache {

	public static CacheManager instance;

	public final String permissionKey = "permission";
	public final String xidKey = "xid";
	public final String didKey = "did";
	public final String userKey = "user";

	public final String appKeyKey = "key_app_key";
	public final String securyKeyKey = "key_secury_key";
	public final String lastRegistNameKey = "last_regist_name";

	public List<Permission> permissions = null;

	/**
	 * 获取缓存实例
	 * 
	 * @param context
	 * @return
	 */
	public static CacheManager getInstance(Context context) {
		if (null == instance) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	public CacheManager(Context context) {
		super(context);
	}

	/**
	 * Clears the user-specific entries and the in-memory list, but keeps the app key, the secret
	 * and the last registered name.
	 */
	public void clearConfig(){
		ACache cache = getACache();
		cache.remove(permissionKey);
		cache.remove(xidKey);
		cache.remove(didKey);
		cache.remove(userKey);
		permissions = null;
	}

	public void setAppKey(String key){
		getACache().put(appKeyKey,key);
	}

	/**
	 * APIHelper.executeSign reads this on each signed request, so setAppKey and setSecuryKey must
	 * run before any request is made.
	 */
	public String getAppKey(){
		return getACache().getAsString(appKeyKey);
	}

	public void setSecuryKey(String key){
		getACache().put(securyKeyKey,key);
	}

	public String getSecuryKey(){
		return getACache().getAsString(securyKeyKey);
	}

	/**
	 * 获取权限缓存
	 *
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Permission> getPermission() {

		// Loads from the file cache only while the in-memory list is null; if nothing is stored,
		// it stays null and the next call tries again.
		if (permissions == null){
			permissions = (List<Permission>) getACache().getAsObject(permissionKey);
		}
		return permissions;
	}

	/**
	 * 添加权限缓存
	 *
	 * @param obj
	 */
	public void putPermission(List<Permission> obj) {
		// Copying into an ArrayList makes the cast below valid whatever List the caller passes,
		// and later changes to the caller's list don't reach the cache.
		permissions = new ArrayList<>(obj);
		getACache().put(permissionKey, (ArrayList<Permission>) permissions);
	}

	public void putLastRegistName(String des) {
		getACache().put(lastRegistNameKey, des);
	}

	public String getLastRegistName() {
		return getACache().getAsString(lastRegistNameKey);
	}

	/**
	 * 保存用户xid
	 * 
	 * @param xid
	 */
	public void putXid(String xid) {
		getACache().put(xidKey, xid);
	}

	/**
	 * 获取用户xid
	 * 
	 * @return
	 */
	public String getXid() {
		return getACache().getAsString(xidKey);
	}

	/**
	 * 保存did
	 * 
	 * @param did
	 */
	public void putDid(String did) {
		getACache().put(didKey, did);
	}

	/**
	 * 获取did
	 * 
	 * @return
	 */
	public String getDid() {
		return getACache().getAsString(didKey);
	}
}
