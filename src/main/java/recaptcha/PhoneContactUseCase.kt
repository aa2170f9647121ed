/*
 * Queries the contacts provider for the phone number column only and returns each distinct number
 * once, in the order the cursor gives them.
 */
package recaptcha

import android.content.Context
import android.provider.ContactsContract
import io.reactivex.Single

/**
 * Reads the phone numbers of the device's contacts, which the phone-book sync sends to the server.
 */
class PhoneContactUseCase {

    /**
     * Nothing runs until subscription; a query failure, such as a missing contacts permission,
     * arrives as the Single's error.
     */
    fun getPhoneContacts(context: Context): Single<List<String>> = Single.fromCallable {
        val numbers = LinkedHashSet<String>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { numbers.add(it) }
            }
        }
        numbers.toList()
    }
}
