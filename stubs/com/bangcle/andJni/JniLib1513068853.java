/*
 * Stand-in for the protection runtime whose native library held the SDK's method bodies. It knows
 * none of those bodies. Where the calling method overrides a method of its class's superclass and
 * the array starts with the instance, it runs the superclass's method with the same arguments, so
 * the SDK's screens start, stop and handle keys as the platform does; every other call gives the
 * zero value of its type.
 */
package com.bangcle.andJni;

import java.lang.StackWalker.StackFrame;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class JniLib1513068853 {

	private static final StackWalker WALKER =
			StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	public static void cV(Object[] args) {
		callSuper(args);
	}

	public static boolean cZ(Object[] args) {
		Object result = callSuper(args);
		return result instanceof Boolean && (Boolean) result;
	}

	public static int cI(Object[] args) {
		Object result = callSuper(args);
		return result instanceof Integer ? (Integer) result : 0;
	}

	public static long cJ(Object[] args) {
		Object result = callSuper(args);
		return result instanceof Long ? (Long) result : 0L;
	}

	public static Object cL(Object[] args) {
		return callSuper(args);
	}

	/**
	 * Runs the superclass's version of the calling method, or gives null where there is none. The
	 * array holds the instance, the arguments and last the body's number.
	 */
	private static Object callSuper(Object[] args) {
		StackFrame caller = WALKER.walk(frames -> frames
				.filter(f -> !JniLib1513068853.class.isAssignableFrom(f.getDeclaringClass()))
				.findFirst()).orElse(null);
		if (caller == null || args.length < 2) {
			return null;
		}
		Class<?> owner = caller.getDeclaringClass();
		MethodType type = caller.getMethodType();
		if (!owner.isInstance(args[0]) || !overridesSuper(owner, caller.getMethodName(), type)) {
			return null;
		}
		try {
			Object[] callArgs = Arrays.copyOf(args, args.length - 1);
			return MethodHandles.privateLookupIn(owner, MethodHandles.lookup())
					.findSpecial(owner.getSuperclass(), caller.getMethodName(), type, owner)
					.invokeWithArguments(callArgs);
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	private static boolean overridesSuper(Class<?> owner, String name, MethodType type) {
		try {
			Method own = owner.getDeclaredMethod(name, type.parameterArray());
			if (Modifier.isStatic(own.getModifiers()) || Modifier.isPrivate(own.getModifiers())) {
				return false;
			}
		} catch (NoSuchMethodException e) {
			return false;
		}
		for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
			try {
				Method inherited = c.getDeclaredMethod(name, type.parameterArray());
				int modifiers = inherited.getModifiers();
				return !Modifier.isStatic(modifiers) && !Modifier.isPrivate(modifiers);
			} catch (NoSuchMethodException e) {
				// look further up
			}
		}
		return false;
	}
}
