/*
 * Implements ke5 mostly with empty hooks; M is the one method that does real work, merging a
 * message into a builder.
 */
package welderex.hub;

public final class NoOpTransformer implements ke5 {

    public NoOpTransformer() {
        throw null;
    }

    @Override
    public final int compareTo(Object obj) {
        ((NoOpTransformer) obj).getClass();
        return 0;
    }

    @Override
    public final yf5 G() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ug5 H() {
        throw null;
    }

    @Override
    public final void J() {
    }

    @Override
    public final void K() {
    }

    @Override
    public final tg5 L() {
        return null;
    }

    @Override
    public final qe5 M(vf5 builderSource, wf5 messageSource) {
        qe5 builder = (qe5) builderSource;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message = (com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9) messageSource;
        // Merging is skipped when the builder's b_3 already equals the message; otherwise m() runs
        // first whenever c_3.n() returns false.
        if (!builder.b_3.equals(message)) {
            if (!builder.c_3.n()) {
                builder.m();
            }
            qe5.i(builder.c_3, message);
        }
        return builder;
    }

    @Override
    public final void s() {
    }
}
