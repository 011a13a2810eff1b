package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalBodyConverterFactory extends BodyConverter.Factory {
  public static final OptionalBodyConverterFactory INSTANCE = new OptionalBodyConverterFactory();

  @Override
  @Nullable
  public final BodyConverter<HttpResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
    if (TypeHelpers.getRawType(type) != Optional.class) {
      return null;
    }
    // A raw Optional with no type argument fails this cast with ClassCastException.
    final Type valueType = TypeHelpers.getParameterUpperBound(0, (ParameterizedType) type);
    // The body itself is converted by the converter for T; Optional<User> uses the one for User.
    return new OptionalResponseConverter(client.responseBodyConverter(valueType, annotations));
  }

  @IgnoreJRERequirement
  public static final class OptionalResponseConverter<T> implements BodyConverter<HttpResponseBody, Optional<T>> {
    public final BodyConverter<HttpResponseBody, T> delegate;

    public OptionalResponseConverter(BodyConverter<HttpResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final Optional<T> convert(HttpResponseBody body) throws IOException {
      // A null result from the delegate becomes Optional.empty().
      return Optional.ofNullable(this.delegate.convert(body));
    }
  }
}
