/*
 * Lets callers fetch one of two h0 values from a stored target through a no-argument function,
 * with the choice fixed at construction.
 */
package unnamed;

import a.a.a.a.g1.b.h0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda returning the target's {@code o()} (kind 0) or {@code p()} (kind 1), failing when that is null.
 */
public final class ProviderAdapter extends Lambda implements Function0 {
	public final int kind;
	public final java.lang.Object target;

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0 :
				// The cast happens on every call, so a target of the wrong type fails here, not in
				// the constructor.
				h0 first = ((a.a.a.a.g1.b.b) this.target).o();
                Object firstResult = first;
				if (first == null) {
					Intrinsics.throwNpe();
					throw null;
				}

				return firstResult;
			case 1 :
				h0 second = ((a.a.a.a.g1.b.b) this.target).p();
                Object secondResult = second;
				if (second == null) {
					Intrinsics.throwNpe();
					throw null;
				}

				return secondResult;
			default:
				// Any kind other than 0 or 1 raises NullPointerException.
				throw null;
		}
	}

	public ProviderAdapter(int kind, java.lang.Object target) {
		// Arity 0 matches Function0's no-argument invoke.
		super(0);
		this.kind = kind;
		this.target = target;
	}
}
