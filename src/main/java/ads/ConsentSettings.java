/*
 * Holds a lite message of consent settings whose shared default instance is created and registered
 * in the static block, so getDefaultInstance and dispatch both hand out that one object. The
 * runtime drives creation, building and schema lookup through dispatch by an integer method code.
 */
package ads;

public final class ConsentSettings extends LiteMessage implements MessageContract {
    private static final ConsentSettings DEFAULT_INSTANCE;
    private int revision_;
    private boolean lastModified_;
    private double flagL_;
    private int flagS_;
    private boolean flagE_;
    private boolean flagJ_;
    private boolean flagK_;
    private boolean flagA_;
    private String id_ = "";
    private String label_ = "";
    /**
     * Starts at 4 rather than 0 in every new instance, the default one included.
     */
    private int referenceId_ = 4;
    private MessageList someIds_;
    private String url_;
    private String name_ = "";
    private MessageList urls_;

    static {
        ConsentSettings defaultInstance = new ConsentSettings();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(ConsentSettings.class, defaultInstance);
    }

    public ConsentSettings() {
        // Both list fields share the single MessageLists.EMPTY object until they are replaced.
        MessageList emptyList = MessageLists.EMPTY;
        this.someIds_ = emptyList;
        this.url_ = "";
        this.urls_ = emptyList;
    }

    public static ConsentSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override  // core.LiteMessage
    public final Object dispatch(int methodToInvoke, Object obj) {
        // Codes are shifted down by one: 1 yields the byte 1, 3 the schema, 4 a new instance, 5 a
        // builder and 6 the default instance; 2 and any unknown code yield null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", KindVerifier.INSTANCE, "", "", "", "", "", "", ConsentItem.class, "",
                        "", LevelVerifier.INSTANCE, "", "", "", ""};
                return new MessageSchema(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConsentSettings();
            case 4:
                return new ConsentSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
