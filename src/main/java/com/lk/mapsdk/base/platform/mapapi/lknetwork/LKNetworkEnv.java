/*
 * Holds the protocol choice for the SDK's service URLs and builds each endpoint by joining the
 * current prefix, one shared host and a fixed path. Each getter reads domainPrefix when it is
 * called. After setHttpsEnable, only URLs built later change scheme; strings already built keep
 * the old one. Both fields are public, static and unsynchronized, and setHttpsEnable is the one
 * method here that updates them together.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class LKNetworkEnv {

    /**
     * Assigning this field directly leaves domainPrefix unchanged; only setHttpsEnable updates
     * both.
     */
    public static boolean httpsEnabled = true;
    /**
     * 域名的协议前缀
     */
    public static String domainPrefix = "https://";

    /**
     * 是否使用 https
     */
    public static boolean isHttpsEnable() {
        return httpsEnabled;
    }

    /**
     * 设置是否使用 https，同时更新协议前缀
     */
    public static void setHttpsEnable(boolean enable) {
        httpsEnabled = enable;
        domainPrefix = enable ? "https://" : "http://";
    }

    /**
     * 驾车路径规划
     */
    public static String getDriveRoutePlanDomain() {
        // Single driving route, under the v1 route path. Indoor and truck routing further down sit
        // beside it in the same group.
        return domainPrefix + "api.mapservice.example" + "/v1/route/driving";
    }

    /**
     * 步行路径规划
     */
    public static String getWalkRoutePlanDomain() {
        return domainPrefix;
    }

    /**
     * 公交路径规划
     */
    public static String getBusRoutePanDomain() {
        return domainPrefix;
    }

    /**
     * 单点骑行路径规划
     */
    public static String getBikeRoutePalnDomain() {
        return domainPrefix;
    }

    /**
     * 批量算路
     */
    public static String getBatchCalculateRoute() {
        // Route table endpoint in the v1 route group. Its path differs from the driving route only
        // in the last segment.
        return domainPrefix + "api.mapservice.example" + "/v1/route/routeTable";
    }

    /**
     * 沿途搜索
     */
    public static String getAlongSearchDomain() {
        // Starts the v1 search group. Detail, polygon, suggest, geocoder, reverse and the parking
        // endpoints each add one or two segments after v1 search.
        return domainPrefix + "api.mapservice.example" + "/v1/search/along";
    }

    /**
     * 行政区搜索
     */
    public static String getDistrictSearchDomain() {
        return domainPrefix;
    }

    /**
     * poi详情
     */
    public static String getPoiDetailSearchDomain() {
        // Like every search getter, this builds a new string on each call, so its scheme follows
        // the prefix in force at that moment.
        return domainPrefix + "api.mapservice.example" + "/v1/search/detail";
    }


    /**
     * poi搜索
     */
    public static String getPoiPolygonSearchDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/search/polygon";
    }

    /**
     * poi说明补齐
     */
    public static String getSuggestionSearchDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/search/suggest";
    }


    /**
     * geo
     */
    public static String getGeoCoderDomain() {
        // Forward and reverse geocoding differ only in their last path segment.
        return domainPrefix + "api.mapservice.example" + "/v1/search/geocoder";
    }

    /**
     * reverse geo
     */
    public static String getReverseGeoCoderDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/search/reverse";
    }

    /**
     * 地图样式的域名
     */
    public static String getStyleQueryDomain() {
        // The style endpoints sit outside the versioned search and route groups. This one is under
        // the open platform path; the dynamic one below is under the sdk web API.
        return domainPrefix + "api.mapservice.example" + "/openplatform/v1/mapStyle/getStyle";
    }

    /**
     * 动态更新地图样式的域名
     */
    public static String getDynamicCustomStyleQueryDomain() {
        // Shares the sdk web API path with getUploadCrashLog at the end of this class.
        return domainPrefix + "api.mapservice.example" + "/sdkwebapi/object/sdk_layer_map";
    }

    /**
     * 获取权限域名
     */
    public static String getPermissionCheckUrlDomain() {
        // Token endpoint. Like the rest, it follows the current prefix, so turning https off also
        // sends the token request over plain http.
        return domainPrefix + "api.mapservice.example" + "/auth/token";
    }

    /**
     * 创建围栏的域名
     */
    public static String getFenceCreateDomain() {
        // The fence endpoints, from here through getTerminalSearchPolygonDomain, all sit under the
        // v1 track path. Create, update, batch delete and lookup by id each have their own final
        // segment.
        return domainPrefix + "api.mapservice.example" + "/v1/track/createFence";
    }

    /**
     * 修改围栏的域名
     */
    public static String getFenceUpdateDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/updateGeoFence";
    }

    /**
     * 删除围栏的域名
     */
    public static String getFenceDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/batchDeleteGeoFence";
    }

    /**
     * 根据 id 查询围栏的域名
     */
    public static String getFenceInfoDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/getfenceById";
    }

    /**
     * 上传本地位置信息到服务器，实现本地位置与围栏相交检测的域名
     */
    public static String getFenceLocationInOutDomain() {
        // Location upload for fence checks uses a separate path from the monitored-terminal upload
        // in getFenceTerminalLocationUploadDomain.
        return domainPrefix + "api.mapservice.example" + "/v1/track/uploadLocation";
    }

    /**
     * 获取服务器位置与围栏相交的终端列表的域名
     */
    public static String getFenceTerminalInOutDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/monitor/fence/infos";
    }

    /**
     * 查询围栏监控终端列表的域名
     */
    public static String getFenceTerminalListDomain() {
        // The monitor endpoints (list, fence infos, upload, add and del) share the v1 track
        // monitor path.
        return domainPrefix + "api.mapservice.example" + "/v1/track/monitor/entity/list";
    }

    /**
     * 围栏监控上传终端位置的域名
     */
    public static String getFenceTerminalLocationUploadDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/monitor/entity/fence/upload";
    }

    /**
     * 添加终端到围栏监控的域名
     */
    public static String getTerminalMonitorAddDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/monitor/entity/add";
    }

    /**
     * 删除终端到围栏监控的域名
     */
    public static String getTerminalMonitorDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/monitor/entity/del";
    }

    /**
     * 围栏监控查询终端的域名
     */
    public static String getTerminalSearchAreaDomain() {
        // The four geo terminal searches (area, circle, keyword, polygon) differ only in their
        // last segment under v1 track search geo.
        return domainPrefix + "api.mapservice.example" + "/v1/track/search/geo/area";
    }

    /**
     * 围栏监控按中心点查询终端的域名
     */
    public static String getTerminalSearchCircleDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/search/geo/circle";
    }

    /**
     * 围栏监控按关键字查询终端的域名
     */
    public static String getTerminalSearchKeywordDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/search/geo/keyword";
    }

    /**
     * 围栏监控按多边形查询终端的域名
     */
    public static String getTerminalSearchPolygonDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/search/geo/polygon";
    }

    /**
     * 鹰眼服务添加轨迹的域名
     */
    public static String getTraceAddDomain() {
        // Trace add, delete and details use the v2 track history path, while getTraceHistoryDomain
        // further down uses v1.
        return domainPrefix + "api.mapservice.example" + "/v2/track/history/add";
    }

    /**
     * 鹰眼服务删除轨迹的域名
     */
    public static String getTraceDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/history/del";
    }

    /**
     * 鹰眼服务查询终端轨迹详情接口 的域名
     */
    public static String getTraceDetailDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/history/details";
    }

    /**
     * 鹰眼服务查询终端添加终端上报设备接口的域名
     */
    public static String getTraceDeviceAddDomain() {
        // The device channel endpoints are under v2, except getTraceTerminalId, which uses the v1
        // channel path.
        return domainPrefix + "api.mapservice.example" + "/v2/track/channel/device/add";
    }

    /**
     * 鹰眼服务获取终端对应设备的列表查询接口的域名
     */
    public static String getTraceDeviceByPageDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/channel/device/list";
    }

    /**
     * 鹰眼服务获取设备对应终端的列表查询接口的域名
     */
    public static String getTraceDeviceByTerminalDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/channel/device/terminal";
    }

    /**
     * 鹰眼服务根据ID删除终端上报设备对应关系接口的域名
     */
    public static String getTraceDeviceDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/channel/device/del";
    }

    /**
     * 鹰眼服务根据ID更新终端上报设备对应关系接口的域名
     */
    public static String getTraceDeviceUpdateDomain() {
        return domainPrefix + "api.mapservice.example" + "/v2/track/channel/device/update";
    }

    /**
     * 鹰眼服务查询客户端历史轨迹的域名
     */
    public static String getTraceHistoryDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/history/list";
    }

    /**
     * 鹰眼服务终端自定义字段的上传接口域名
     */
    public static String getTraceTerminalCustomFieldAddDomain() {
        // The custom-field endpoints come in two sets of four under the v1 sdk custom path:
        // terminal fields here, and track fields from getTraceTraceCustomFieldAddDomain on. Each
        // set has add, del, list and update.
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/terminal/add";
    }

    /**
     * 鹰眼服务终端自定义字段删除接口域名
     */
    public static String getTraceTerminalCustomFieldDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/terminal/del";
    }

    /**
     * 鹰眼服务终端自定义字段查询接口域名
     */
    public static String getTraceTerminalCustomFieldQueryDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/terminal/list";
    }

    /**
     * 鹰眼服务终端自定义字段更新接口域名
     */
    public static String getTraceTerminalCustomFieldUpdateDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/terminal/update";
    }

    /**
     * 鹰眼服务轨迹自定义字段的上传接口域名
     */
    public static String getTraceTraceCustomFieldAddDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/track/add";
    }

    /**
     * 鹰眼服务轨迹自定义字段删除接口域名
     */
    public static String getTraceTraceCustomFieldDeleteDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/track/del";
    }

    /**
     * 鹰眼服务轨迹自定义字段查询接口域名
     */
    public static String getTraceTraceCustomFieldQueryDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/track/list";
    }

    /**
     * 鹰眼服务轨迹自定义字段更新接口域名
     */
    public static String getTraceTraceCustomFieldUpdateDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/sdk/custom/track/update";
    }

    /**
     * 轨迹服务根据设备号获取终端ID接口的域名
     */
    public static String getTraceTerminalId() {
        return domainPrefix + "api.mapservice.example" + "/v1/track/channel/device/info";
    }

    /**
     * 获取室内停车场信息的域名
     */
    public static String getIndoorSearchParkDomain() {
        // The indoor parking search and its coordinate query share the v1 search parking path; the
        // second adds a geoQuery segment.
        return domainPrefix + "api.mapservice.example" + "/v1/search/parking";
    }

    /**
     * 根据经纬度获取室内停车场信息的域名
     */
    public static String getIndoorReverseGeoCoderDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/search/parking/geoQuery";
    }

    /**
     * 室内停车场路径规划的域名
     */
    public static String getIndoorRoutePlanDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/route/indoor";
    }

    /**
     * 卡车算路的域名
     */
    public static String getTrunkRoutePlanDomain() {
        return domainPrefix + "api.mapservice.example" + "/v1/route/truck";
    }

    public static String getUploadCrashLog() {
        // Crash log upload goes to the sdk web API path, like the dynamic style query.
        return domainPrefix +"api.mapservice.example"+"/sdkwebapi/crashLog/upload";
    }
}
