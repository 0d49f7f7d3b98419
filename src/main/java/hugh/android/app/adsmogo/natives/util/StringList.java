/*
 * ArrayList of strings filled from an array, each element appended in array order.
 */
package hugh.android.app.adsmogo.natives.util;

import java.io.Serializable;
import java.util.ArrayList;

final class StringList extends ArrayList<String> implements Serializable {

  public StringList(String[] strings) {
    for (String s : strings) {
      add(s);
    }
  }
}
