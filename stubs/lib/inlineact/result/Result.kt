// Stand-in for lib.inlineact.result's Result (a sibling module of this library's maker that no
// registry serves): the result code and data of an activity started for a result.
package lib.inlineact.result

import android.content.Intent

class Result(val resultCode: Int, val data: Intent?)
