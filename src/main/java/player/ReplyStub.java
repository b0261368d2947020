package player;

/**
 * The reply a posted JavaScript message gets; kind 7 ignores the answer.
 */
public final class ReplyStub {
    public final int kind;

    /**
     * kind is fixed at construction; per the class note, 7 ignores the answer.
     */
    public ReplyStub(int kind) {
        this.kind = kind;
    }
}
