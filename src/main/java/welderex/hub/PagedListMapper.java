/*
 * Wraps one object that serves either as a list mapping function or as a two-argument predicate,
 * depending on which interface the caller uses. apply casts it to ip1 and passes the list with it
 * to PageKeyedDataSource.d. test casts it to FailableBiPredicate, evaluates through
 * BiPredicateOps, and rethrows any throwable unchanged. and, negate and or build combined
 * predicates through BiPredicateOps.
 */
package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class PagedListMapper
implements Function,
FailableBiPredicate {
    public final Object mapper;

    /**
     * The mapper's type is not checked here, so a mismatch only shows up as a ClassCastException
     * in apply or test.
     */
    public PagedListMapper(Object object) {
        this.mapper = object;
    }

    @Override
    public final FailableBiPredicate and(FailableBiPredicate failableBiPredicate) {
        return BiPredicateOps.and(this, failableBiPredicate);
    }

    @Override
    public final Object apply(Object object) {
        ip1 function = (ip1)this.mapper;
        return PageKeyedDataSource.d((List)object, function);
    }

    @Override
    public final FailableBiPredicate negate() {
        return BiPredicateOps.negate(this);
    }

    @Override
    public final FailableBiPredicate or(FailableBiPredicate failableBiPredicate) {
        return BiPredicateOps.or(this, failableBiPredicate);
    }

    @Override
    public final boolean test(Object object, Object object2) {
        try {
            return BiPredicateOps.test((FailableBiPredicate)this.mapper, object, object2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
