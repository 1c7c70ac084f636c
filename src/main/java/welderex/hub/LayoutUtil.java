/*
 * Gathers unrelated helpers behind one stateless class. Its instances act as a DNS lookup that
 * delegates to DnsLookups, and as a failable int operator whose applyAsInt passes values to
 * IntOperatorFunctions.identity. The static methods compute a centring offset for a Compose
 * Placeable, create a coroutine-scope canceller and remember it in the current composition, and
 * return an array from IntPredicateHelper.
 */
package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.layout.Placeable;

import java.net.UnknownHostException;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class LayoutUtil implements DnsConfig.Lookup, com.huawei.hms.network.embedded.l9, FailableIntUnaryOperator {

    public static int[] _values() {
        return IntPredicateHelper.emptyIntArray(14);
    }

    /**
     * For example, total = 100, width 40 and divisor = 2 give 30. Division truncates toward zero, and divisor =
     * 0 throws ArithmeticException.
     */
    public static int centerOffset(Placeable placeable, int total, int divisor) {
        return (total - placeable.getWidth()) / divisor;
    }

    public static CompositionScopedCoroutineScopeCanceller rememberCanceller(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        // updateRememberedValue stores the new canceller in the composer's current remembered
        // slot, so the composition keeps it instead of letting it be dropped after this call.
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator failableIntUnaryOperator) {
        // andThen here and compose below both pass this as the first operator to
        // IntOperatorFunctions, which builds the combined operator.
        return IntOperatorFunctions.andThen(this, failableIntUnaryOperator);
    }

    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public int applyAsInt(int i) {
        try {
            return IntOperatorFunctions.identity(i);
        } catch (Throwable throwable) {
            // Any Throwable from the delegate, checked or not, leaves unchanged, so callers see
            // the original type rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator failableIntUnaryOperator) {
        return IntOperatorFunctions.compose(this, failableIntUnaryOperator);
    }

    @Override
    public List lookup(String str) throws UnknownHostException {
        return DnsLookups.lookup(str);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException, and the
        // declared RuntimeException return is never reached.
        throw (T) thrown;
    }
}
