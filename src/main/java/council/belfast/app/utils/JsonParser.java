/*
 * Turns JSON into an instance of the given class with a new Gson per call, reading from a stream
 * or a string, and logs the class name. The caller casts the returned Object, and fromJsonStream
 * does not close the stream.
 */
package council.belfast.app.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonParser {
	public static Object fromJsonStream(InputStream stream, Class cls){
		// With no charset given, the reader decodes with the platform default charset.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
		com.google.gson.Gson gson = new com.google.gson.Gson();
		Object object = gson.fromJson(bufferedReader, cls);
		Logger.logError(cls, "GSON parsing is done for class ==>" + cls.getSimpleName());
		Logger.logError(cls, "GSON parsing is done for class ==>" + object);
		return object;
	}
	
	public static Object fromJson(String json, Class cls){
		com.google.gson.Gson gson = new com.google.gson.Gson();
		Object object = gson.fromJson(json, cls);
		Logger.logError(cls, "GSON parsing is done for class ==>" + cls.getSimpleName());
		return object;
	}
}
