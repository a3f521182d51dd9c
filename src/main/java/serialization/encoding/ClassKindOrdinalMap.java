/*
 * Lookup table from JvmProtoBuf string-table record Operation constants to switch case numbers,
 * indexed by ordinal. NONE maps to 1, INTERNAL_TO_CLASS_ID to 2 and DESC_TO_CLASS_ID to 3. The
 * array is sized to all Operation values, so any constant not set here reads 0 and falls to a
 * switch's default branch.
 */
package serialization.encoding;

public final class ClassKindOrdinalMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation = new int[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.values().length];

    static {
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.NONE.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.Record.Operation.DESC_TO_CLASS_ID.ordinal()] = 3;
    }
}
