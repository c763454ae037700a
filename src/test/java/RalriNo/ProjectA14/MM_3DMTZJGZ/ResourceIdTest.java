/*
 * Uses reflection to check that each int field in R's nested classes is an id whose resource entry
 * name equals the field name and whose type name equals the nested class's name, such as drawable.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.junit.Assert.*;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each id of the first commit's R.java names the resource that aapt gave that id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int count = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(field.getName(), res.getResourceEntryName(id));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				count++;
			}
		}
		// The fixed total of 30 fails the test when a field is added or removed.
		assertEquals(30, count);
	}
}
