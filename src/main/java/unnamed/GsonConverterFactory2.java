/*
 * Gives Retrofit request and response converters for any type. Each call fetches Gson's
 * TypeAdapter for the declared type and wraps it, with the shared Gson instance, in a request or
 * response converter. The annotations are never examined, so every parameter and return type gets
 * a Gson converter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import unnamed.RequestBody;
import unnamed.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory2 extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                  Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
       return new GsonRequestConverter(gson, adapter);

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                   Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter(gson, adapter);
    }
}
