package hugh.android.app.adsmogo.controller.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelephonyInfoCollectorTest {

	@Test
	public void theHostsTelephonyValuesComeBackAsJson() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(manager).setDeviceId("860000000000001");
		shadowOf(manager).setNetworkOperator("46000");
		shadowOf(manager).setSimCountryIso("cn");
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(9, 7);
		shadowOf(manager).setCellLocation(cell);

		JSONObject json = new TelephonyInfoCollector(context).getInfo().toJson();

		assertEquals("860000000000001", json.getString("device_id"));
		assertEquals("46000", json.getString("network_operator"));
		assertEquals("cn", json.getString("sim_country_iso"));
		assertEquals("gsm", json.getString("cell_type"));
		assertEquals("7", json.getJSONObject("cell_location").getString("cid"));
		assertEquals("9", json.getJSONObject("cell_location").getString("lac"));
	}
}
