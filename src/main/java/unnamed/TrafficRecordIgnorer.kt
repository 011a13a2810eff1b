package unnamed

import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet5

// Callback that does nothing with the given record.
val TrafficRecordIgnorer: (GetSIMTrafficResultSet5.Record5Data) -> Unit = { }
