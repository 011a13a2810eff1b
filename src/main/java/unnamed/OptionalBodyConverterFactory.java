/*
 * Retrofit converter factory that lets service methods return java.util.Optional. For an
 * Optional<T> response type it takes the client's ordinary converter for T and wraps its output
 * with Optional.ofNullable, so a null conversion result becomes an empty Optional. For any other
 * type it returns null, which lets Retrofit try its next factory.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Converter;
import retrofit2.Retrofit;

@IgnoreJRERequirement
public final class OptionalBodyConverterFactory extends Converter.Factory {
  public static final OptionalBodyConverterFactory INSTANCE = new OptionalBodyConverterFactory();

  @Override
  @Nullable
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit client) {
    if (getRawType(type) != Optional.class) {
      return null;
    }
    // Index 0 is T in Optional<T>; taking the upper bound turns a wildcard such as ? extends Foo
    // into Foo.
    final Type valueType = getParameterUpperBound(0, (ParameterizedType) type);
    return new OptionalResponseConverter(client.responseBodyConverter(valueType, annotations));
  }

  @IgnoreJRERequirement
  public static final class OptionalResponseConverter<T> implements Converter<ResponseBody, Optional<T>> {
    public final Converter<ResponseBody, T> delegate;

    public OptionalResponseConverter(Converter<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final Optional<T> convert(ResponseBody body) throws IOException {
      return Optional.ofNullable(this.delegate.convert(body));
    }
  }
}
