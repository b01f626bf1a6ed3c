/*
 * Holds the static permission configuration and a map from permission names to tip texts loaded
 * from a raw XML resource. init must run before any other call, because every lookup reads
 * sConfig. init stores the config first and then parses the XML using that config's context and
 * resource id. Reads and writes of timestamps are passed on to the configured OnCacheListener.
 */
package com.jl.permission;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PermissionAgent {

    private static PermissionConfig sConfig;

    /**
     * Starts empty, so getPermissionTip returns null before init; init replaces it with the parsed
     * map.
     */
    private static Map<String, String> permissionTipMap = new ArrayMap<>();

    public static PermissionConfig getConfig(){
        return sConfig;
    }

    public static void init(PermissionConfig config) {
        sConfig = config;
        permissionTipMap = readPermissionTipsXML();
    }

    /**
     * Returns whatever the cache listener stored for this permission, and throws
     * NullPointerException if init or the listener was never set.
     */
    public static long getPermissionsDuringTime(String permission ){
        return sConfig.getCacheListener().getDuringTime(permission);
    }

    public static void putPermissionsDuringTime(String permission, long value){
        sConfig.getCacheListener().setDuringTime(permission,value);
    }

    /**
     * Null when the permission had no complete entry in the XML.
     */
    public static String getPermissionTip(String permission){
        return permissionTipMap.get(permission);
    }

    private static Map<String, String> readPermissionTipsXML() {
        Map<String, String> map = new ArrayMap<>();
        // Expected layout: permission elements anywhere under the root, each with name and
        // description child elements; any other children are ignored.
        InputStream inputStream = sConfig.getContext().getResources().openRawResource(sConfig.getPermissionXml());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            Document document = documentBuilder.parse(inputStream);
            Element element = document.getDocumentElement();
            NodeList itemList = element.getElementsByTagName("permission");
            for (int i = 0; i < itemList.getLength(); i++) {
                Element permission = (Element) itemList.item(i);
                NodeList nl = permission.getChildNodes();
                String name = "";
                String des = "";
                for (int j = 0; j < nl.getLength(); j++) {
                    Node node = nl.item(j);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element e = (Element) node;
                        // An empty name or description element has no first child, so this throws;
                        // the outer catch then stops parsing and the entries read so far are
                        // returned.
                        if ("name".equals(e.getNodeName()))
                            name = e.getFirstChild().getNodeValue();
                        else if ("description".equals(e.getNodeName()))
                            des = e.getFirstChild().getNodeValue();
                    }
                }

                // Entries that lack either text are skipped, and a repeated name overwrites the
                // earlier description.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(des))
                    //保存xml中的权限配置，key为权限名，value为提示信息
                    map.put(name, des);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
