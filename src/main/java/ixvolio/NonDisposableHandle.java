/*
 * A stateless singleton, shared through INSTANCE, whose e() does nothing and whose b(Throwable)
 * always returns false.
 */
package ixvolio;

public final class NonDisposableHandle implements hn, kc {
	public static final NonDisposableHandle INSTANCE;
	static {
		INSTANCE = new NonDisposableHandle();
	}

	@Override
	public void e() {}

	@Override
	public boolean b(Throwable cause) { return false; }

	@Override
	public String toString() { return "NonDisposableHandle"; }
}
