/*
 * Fetches a user's door access rights from the access service and turns the JSON reply into a
 * BaseResponse holding PermissionData. Both request methods build a parameter map, sign it with
 * APIHelper.executeSign and send it as a GET with the parameters as an encoded query string. They
 * read the body through APIHelper.executeConnection, so they block the calling thread and throw on
 * a network failure, a non-200 status or malformed JSON. parsePermissions converts the rights
 * array, and delivering the result to the UI is left to the caller.
 */
package com.torsano.core.network;

import android.content.Context;

import com.torsano.core.helper.APIHelper;
import com.torsano.core.network.bean.BaseResponse;
import com.torsano.core.network.bean.DcPower;
import com.torsano.core.network.bean.Permission;
import com.torsano.core.network.bean.PermissionData;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 * 
 *
 */
public class APIConnection {


    /**
     * 解析权限列表
     *
     * @param array
     * @return
     * @throws JSONException
     */
    public static List<Permission> parsePermissions(JSONArray array) throws JSONException {
        // Each required field is read with getString or get, which throw JSONException when the
        // field is absent, so one incomplete entry fails the whole list.
        List<Permission> permissions = new ArrayList<Permission>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject perjo = array.getJSONObject(i);
            Permission per = new Permission();
            per.setUid(perjo.getString("uid"));
            per.setBname(perjo.getString("bname"));
            per.setHwver(perjo.getString("hwver"));
            per.setWpassword(perjo.getString("wpassword"));
            // Reading through get().toString() lets the value be either a JSON number or a numeric
            // string; both 8080 and "8080" give 8080. A non-numeric value throws
            // NumberFormatException, which this method does not catch.
            per.setWport(Integer.parseInt(perjo.get("wport").toString()));
            per.setWssid(perjo.getString("wssid"));
            per.setWifiPower(Integer.parseInt(perjo.get("wifiPower").toString()));
            per.setBluetoothPower(Integer.parseInt(perjo.get("bluetoothPower").toString()));
            per.setToken(perjo.getString("token"));
            per.setShowName(perjo.getString("showName"));
            per.setShowTelephone(perjo.getString("showTelephone"));
            // Stays empty, and is never null, when the entry has no dcPower.
            List<DcPower> dcPowerList = new ArrayList<DcPower>();
            if (perjo.has("dcPower")){
                JSONObject djo = perjo.getJSONObject("dcPower");
                // dcPower is column-oriented: key names the columns, and value holds rows in that
                // column order. Example: key [machineNo, andriodBtPower, androidWifiPower] with
                // value [[3,1,0]] gives one DcPower with machine 3, Bluetooth power 1 and Wi-Fi
                // power 0.
                try{
                    JSONArray keyjsonarray = djo.getJSONArray("key");
                    JSONArray valuejsonarray = djo.getJSONArray("value");
                    if (keyjsonarray==null||valuejsonarray==null){
                        continue;
                    }
                    // Each index stays -1 until its column name is found; columns may appear in
                    // any order, and unknown names are ignored.
                    int machineNoIndex = -1,andriodBtPowerIndex = -1,androidWifiPowerIndex = -1;
                    for (int j=0; j<keyjsonarray.length(); j++){
                        String key = keyjsonarray.getString(j);
                        switch(key){
                            case "machineNo":
                                machineNoIndex = j;
                                break;
                            case "andriodBtPower":
                                andriodBtPowerIndex = j;
                                break;
                            case "androidWifiPower":
                                androidWifiPowerIndex = j;
                                break;
                        }
                    }
                    for (int j=0; j<valuejsonarray.length(); j++){
                        JSONArray temp = valuejsonarray.getJSONArray(j);
                        DcPower bean = new DcPower();
                        // A missing column leaves its index at -1, and get(-1) throws
                        // JSONException. The catch below then keeps only the rows parsed before
                        // that point, and the permission is still added.
                        bean.setAndriodBtPower(Integer.parseInt(temp.get(andriodBtPowerIndex).toString()));
                        bean.setAndroidWifiPower(Integer.parseInt(temp.get(androidWifiPowerIndex).toString()));
                        bean.setMachineNo(Integer.parseInt(temp.get(machineNoIndex).toString()));
                        dcPowerList.add(bean);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            per.setDcPower(dcPowerList);
            permissions.add(per);
        }

        return permissions;
    }


    /**
     * 获取门禁权限
     *
     * @param context
     * @param build
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static BaseResponse<PermissionData> requestPermission(Context context,
                                                                 String build) throws IOException,
            JSONException {
        // The single building value is sent as the userId parameter.
        String url = APIHelper.getRequestHost("door/right/get");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", build);
        APIHelper.executeSign(context,params);
        HttpRequest get = HttpRequest.get(url, params, true);
        String response = APIHelper.executeConnection(get);
        JSONObject rootJO = new JSONObject(response);
        BaseResponse<PermissionData> resp = new BaseResponse<PermissionData>();
        APIHelper.parseBaseInfo(resp, rootJO);
        // Without data, the response carries no data object; with data but no rights, the data
        // object is set but its rights are not.
        if (rootJO.has("data")) {
            JSONObject dataJO = rootJO.getJSONObject("data");
            PermissionData data = new PermissionData();
            resp.setData(data);
            if (dataJO.has("rights")) {
                JSONArray jsonarray = dataJO.getJSONArray("rights");
                data.setRights(parsePermissions(jsonarray));
            }
        }
        return resp;
    }

    /**
     * 按多个楼栋获取门禁权限
     *
     * @param context
     * @param buildings
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static BaseResponse<PermissionData> requestPermissionByBuildings(Context context,
                                                                 List<String> buildings) throws IOException,
            JSONException {
        // Same flow as requestPermission, but against the getv2 endpoint with several values
        // joined into one parameter.
        String url = APIHelper.getRequestHost("door/right/getv2");
        HashMap<String, Object> params = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        for (String build:buildings){
            sb.append(build).append(",");
        }
        // Drops the trailing comma, so [A, B] becomes A,B. buildings must not be empty: with no
        // elements the length is 0, and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.length()-1);
        params.put("userId", sb.toString());
        APIHelper.executeSign(context,params);
        HttpRequest get = HttpRequest.get(url, params, true);
        String response = APIHelper.executeConnection(get);
        JSONObject rootJO = new JSONObject(response);
        BaseResponse<PermissionData> resp = new BaseResponse<PermissionData>();
        APIHelper.parseBaseInfo(resp, rootJO);
        if (rootJO.has("data")) {
            JSONObject dataJO = rootJO.getJSONObject("data");
            PermissionData data = new PermissionData();
            resp.setData(data);
            if (dataJO.has("rights")) {
                JSONArray jsonarray = dataJO.getJSONArray("rights");
                data.setRights(parsePermissions(jsonarray));
            }
        }
        return resp;
    }
}
