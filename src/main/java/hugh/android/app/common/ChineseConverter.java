/*
 * Converts Chinese text between script forms using a mapping table loaded from a classpath
 * properties resource, with one lazily created instance per direction. convert scans the input
 * greedily. It grows a buffer while the buffer is a prefix shared by more than one key. Once the
 * buffer stops being such a prefix, it emits the mapped value if the buffer is a key, and
 * otherwise hands the pending text to flushRemaining. flushRemaining maps that text whole or
 * passes it through one character at a time.
 */
package hugh.android.app.common;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ChineseConverter {
	private Properties mappings = new Properties();
	private Set prefixes = new HashSet();
	
	/**
	 * Index 0 uses the first resource name and index 1 the second; getInstance returns null for
	 * any other type, so convert needs 0 or 1.
	 */
	private static final ChineseConverter[] instances = 
		new ChineseConverter[2];
	
	private static final String[] resourceNames = 
		{"zh2Hant.properties", "zh2Hans.properties"};
	
	private ChineseConverter(String resourceName) {
		
		InputStream is = null;
		
			is =this.getClass().getResourceAsStream(resourceName);
			
			// A missing resource leaves mappings empty, and convert then returns its input
			// unchanged.
			if(is != null)
					try {
						mappings.load(is);
					} catch (FileNotFoundException e) {
						
					}catch (IOException e) {
						e.printStackTrace();
					} finally {
					
						try {if(is != null) is.close();} catch (IOException ex) {}
					}

		
		buildPrefixes();
	}
	
	private static ChineseConverter getInstance(int type) {
		
		if(type < 0 || type >= instances.length)
			return null;
		
		if(instances[type] == null) {
			synchronized(ChineseConverter.class) {
				// Checked again inside the lock so that two threads racing here build only one
				// instance.
				if(instances[type] == null)
					instances[type] = 
						new ChineseConverter(resourceNames[type]);
			}
		}
		
		return instances[type];
	}

	public static String convert(String src, int type) {
		ChineseConverter instance = getInstance(type);
		
		StringBuilder out = new StringBuilder();
		StringBuilder buf = new StringBuilder();
		for(int i = 0; i < src.length(); i++) {
			buf.append(src.charAt(i)+"");
			// Example with keys "AB" and "ABC": both "A" and "AB" are shared prefixes. For input
			// "ABD" the buffer grows to "ABD", which is neither a prefix nor a key, so "AB" is
			// flushed as its mapped value and "D" stays buffered.
			if(!instance.prefixes.contains(buf.toString())) {
				if(instance.mappings.containsKey(buf.toString())) {
					out.append(instance.mappings.get(buf.toString()));
					buf.setLength(0);
				}
				else {
					// It should be guaranteed that first character cannot
					// be a prefix
					CharSequence prefix = buf.subSequence(0, buf.length()-1);
					// Keeps only the newest character, which may start the next match.
					buf.delete(0, buf.length()-1);
					instance.flushRemaining(out, new StringBuilder(prefix));
				}
			}
		}
		instance.flushRemaining(out, buf);
		
		return out.toString();
	}
	
	private void buildPrefixes() {
		// Counts how many keys begin with each prefix; a key counts toward each of its own
		// prefixes, itself included. Only a count above one means a longer match may still follow.
		Map construct = new HashMap();
		
		for(Object keyObj : mappings.keySet()) {
			String key=(String)keyObj;
			if(key.length()>0) {
				for(int i = 0; i < key.length(); i++) {
					String pre = key.substring(0, i+1);
					if(construct.containsKey(pre)) {
						Integer count = (Integer)construct.get(pre);
						construct.put(pre, new Integer(count.intValue()+1));
					}
					else
						construct.put(pre, new Integer(1));
				}
			}
		}
		
		for(Object keyObj : construct.keySet()) {
			String key = (String)keyObj;
			Integer count = (Integer)construct.get(key);
			if(count.intValue() > 1)
				prefixes.add(key);
		}
		
	}
	
	/**
	 * Maps the remaining text only when all of it is a key; otherwise the first character passes
	 * through unmapped and the rest is tried again. For example, "XAB" with key "AB" emits "X" and
	 * then the mapping of "AB".
	 */
	private void flushRemaining(StringBuilder out, StringBuilder remaining) {
		
		while(remaining.length() > 0) {
			
			if(mappings.containsKey(remaining.toString())) {
				out.append(mappings.get(new String(remaining.toString())));
				remaining.setLength(0);
			}
			else {
				
				out.append(remaining.charAt(0)+"");
				remaining.delete(0, 1);
			}

		}
	}
	
}
