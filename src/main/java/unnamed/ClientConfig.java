/*
 * Holds a message with a title, label, byte-string mode, enabled flag, timestamp and two lists,
 * built on GeneratedMessageBase. Each scalar setter also sets its own bit in bitField0_ so
 * presence can be queried, and both lists start as a shared empty list that is copied into a
 * modifiable one on the first add. dynamicMethod answers the base class's numbered requests for
 * message info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class ClientConfig extends GeneratedMessageBase {
    private static final ClientConfig defaultInstance;
    private static volatile MessageParser parser;
    /**
     * Presence bits: 1 title, 2 mode, 4 label, 8 enabled, 16 timestamp; calling setTitle then
     * setMode leaves 3.
     */
    private int bitField0_;
    private boolean enabled_;
    private String label_ = "";
    private ByteString mode_ = ByteString.EMPTY;
    private long timestamp_;
    private String title_ = "";
    private MessageList items_ = ArrayMessageList.EMPTY;
    private MessageList tags_ = ArrayMessageList.EMPTY;

    /**
     * Returns a new builder created from the default instance, not the instance itself.
     */
    public static ClientConfigBuilder getDefaultInstance() {
        return (ClientConfigBuilder) defaultInstance.createBuilder();
    }
    
    public final String getTitle() {
        return this.title_;
    }
    
    public final void setTitle(String title) {
        // getClass() on the argument throws a NullPointerException for null, so a null title is
        // rejected before any state changes.
        title.getClass();
        this.bitField0_ = this.bitField0_ | 1;
        this.title_ = title;
    }
    
    public final boolean hasMode() {
        return (this.bitField0_ & 2) != 0 ? true : false;
    }
    
    public final ByteString getMode() {
        return this.mode_;
    }
    
    public final void setMode(ByteString mode) {
        mode.getClass();
        this.bitField0_ = this.bitField0_ | 2;
        this.mode_ = mode;
    }
    
    public final String getLabel() {
        return this.label_;
    }
    
    public final void setLabel(String label) {
        label.getClass();
        this.bitField0_ = this.bitField0_ | 4;
        this.label_ = label;
    }
    
    public final MessageList getItems() {
        return this.items_;
    }
    
    public final void addItem(ClientItem item) {
        MessageList list = this.items_;
        // The shared empty list is not modifiable, so the first add swaps in a mutable copy and
        // stores it; later adds reuse that copy.
        if(!((BaseMessageList) list).modifiable) {
            list = ListUtils.mutableCopyOf(list);
            this.items_ = list;
        }

        list.add(item);
    }
    
    
    public final void addTag(String tag) {
        tag.getClass();
        MessageList list = this.tags_;
        if(!((BaseMessageList) list).modifiable) {
            list = ListUtils.mutableCopyOf(list);
            this.tags_ = list;
        }

        list.add(tag);
    }
    
    
    public final void setEnabled(boolean enabled) {
        this.bitField0_ = this.bitField0_ | 8;
        this.enabled_ = enabled;
    }
    
    
    public final long getTimestamp() {
        return this.timestamp_;
    }
    
    public final void setTimestamp(long timestamp) {
        this.bitField0_ = this.bitField0_ | 16;
        this.timestamp_ = timestamp;
    }

    
    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted by one: 1 returns the byte 1, 3 the message info, 4 a new instance, 5
        // a new builder, 6 the default instance and 7 the parser; 2 or any other code throws a
        // NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(ClientConfig.defaultInstance,
                        "", new Object[]{"", "", "", "", "", ClientItem.class
                        , "", "", ""});
            }
            case 3: {
                return new ClientConfig();
            }
            case 4: {
                return new ClientConfigBuilder(ClientConfig.defaultInstance);
            }
            case 5: {
                return ClientConfig.defaultInstance;
            }
            case 6: {
                // Double-checked creation on the volatile field builds the parser at most once
                // even under concurrent calls.
                if(ClientConfig.parser == null) {
                    synchronized(ClientConfig.class) {
                        if(ClientConfig.parser == null) {
                            ClientConfig.parser = new ParserWrapper(ClientConfig.defaultInstance);
                        }
                    }
                }

                return ClientConfig.parser;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        // Runs at class initialization, so the default instance exists and is registered before
        // any static accessor or parser uses it.
        ClientConfig instance = new ClientConfig();
        defaultInstance = instance;
        GeneratedMessageBase.registerDefaultInstance(ClientConfig.class, instance);
    }
}
