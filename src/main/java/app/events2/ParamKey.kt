/*
 * Lists the parameter keys that can go with an event, each with the snake_case string used as the
 * parameter name.
 */
package app.events2

/**
 * Look up paramName rather than deriving it from the constant's name, because the two differ in
 * more than case: DocType maps to doctype, IVWCode to ivw_code and AdTag to adtag.
 */
enum class ParamKey(val paramName: String) {
    Tenant("tenant"),
    Platform("platform"),
    PlatformType("platform_type"),
    BrandProduct("brand_product"),
    ButtonName("button_name"),
    UserPosition("user_position"),
    TabbarAction("tabbar_action"),
    DocType("doctype"),
    ClickDocType("click_doctype"),
    Quantity("quantity"),
    Group("group"),
    GroupTitle("group_title"),
    Action("action"),
    FontSize("font_size"),
    DarkMode("darkmode"),
    PushChannel("push_channel"),
    EntryPoint("entry_point"),
    Method("method"),
    Outcome("outcome"),
    DialogHeadline("dialog_headline"),
    IVWCategory("ivw_category"),
    IVWCode("ivw_code"),
    AdTag("adtag"),
    Count("count"),
    SharingService("sharing_service"),
    ActionCanceled("action_canceled"),
    ArticleId("article_id"),
    Page("page"),
    Query("query"),
    Stars("stars"),
    /**
     * These are two separate keys whose strings differ only by the trailing s.
     */
    ArticleTargetIds("article_target_ids"),
    ArticleTargetId("article_target_id")
}
