/*
 * SizedBlock whose size is fixed at construction and which records its owning BlockOwner.
 */
package ads;

public final class FixedSizeHeader extends SizedBlock {
    public final BlockOwner owner;

    public FixedSizeHeader(int i, BlockOwner owner) {
        super(i);
        this.owner = owner;
    }
}
