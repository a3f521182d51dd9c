package serialization.encoding;

public final class ClassKindOrdinalMap {
    /**
     * Maps enum ordinals to switch cases 1 to 3; constants not listed stay 0.
     */
    public static final int[] $SwitchMap$ws$a_2$d_2$c_2$c_3 = new int[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.values().length];

    static {
        $SwitchMap$ws$a_2$d_2$c_2$c_3[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.NONE.ordinal()] = 1;
        $SwitchMap$ws$a_2$d_2$c_2$c_3[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        $SwitchMap$ws$a_2$d_2$c_2$c_3[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.DESC_TO_CLASS_ID.ordinal()] = 3;
    }
}
