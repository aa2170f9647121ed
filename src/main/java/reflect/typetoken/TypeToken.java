package reflect.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to represent generic types, so this class does. Forces clients
 * to create a subclass of this class which enables retrieval the type information even at runtime.
 *
 * @param <T>
 *            the referent of this type token
 */
public class TypeToken<T> {
  public final Type type;
  public final Class<? super T> rawType;
  public final int cachedHashCode;

  /**
   * Only works from an anonymous or concrete subclass that fixes T, e.g. new
   * TypeToken<List<String>>() {}; a direct instance has no type argument to read.
   */
  public TypeToken() {
    type = captureSuperclassType(getClass());
    rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    // Hash is computed once; type and rawType are final, so it never goes stale.
    cachedHashCode = type.hashCode();
  }

  /** Returns a type token that tracks {@code type}. */
  public static TypeToken<?> getByType(Type type) {
    return new TypeToken<>(type);
  }

  /**
   * Constructs an instance based on type.
   */
  @SuppressWarnings("unchecked")
  public TypeToken(Type type) {
    // Canonicalized so tokens built from different Type implementations of the same type compare
    // equal; a null type is rejected.
    this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    cachedHashCode = this.type.hashCode();
  }

  /** Returns an instance based on rawType. */
  public static <T> TypeToken<T> get(Class<T> raw) {
    return new TypeToken<>(raw);
  }

  public static Type captureSuperclassType(Class<?> clazz) {
    Type superclass = clazz.getGenericSuperclass();
    // A plain Class superclass means the subclass was declared without a type argument, so T
    // cannot be recovered.
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    // Only the first type argument is taken, matching the single parameter T.
    return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
  }

  /** Returns the raw (non-generic) type for this type. */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /** Gets underlying {@code Type} instance. */
  public final Type getType() {
    return type;
  }

  @Override
  public final boolean equals(Object o) {
    // Compares structurally through Gson's type equality rather than by identity, consistent with
    // the cached hash.
    return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override
  public final int hashCode() {
    return this.cachedHashCode;
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(type);
  }
}
