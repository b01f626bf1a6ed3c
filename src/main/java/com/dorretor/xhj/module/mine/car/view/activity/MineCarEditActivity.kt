/*
 * Lets the user add a new car or edit or delete an existing one, where a car has a plate number, a
 * brand and a model. initData reads the intent extras, and a positive CAR_ID switches the screen
 * into edit mode with prefilled fields and a delete action in the header. Saving checks all three
 * fields and then calls PersonalModel addCar or editCar, while the delete dialog calls deleteCar.
 * The outcomes come back to the @Subscribe handlers, where what 2 means success and leads to
 * afterAction, and what 3 means failure. The plate field uses HphmKeyboard in place of the system
 * soft keyboard.
 */
package com.dorretor.xhj.module.mine.car.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.dorretor.framework.dialog.TipDialog
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.widget.keyboard.keyboard.HphmKeyboard
import com.dorretor.xhj.databinding.MineCarEditActivityBinding
import com.dorretor.xhj.module.mine.car.view.adapter.CarAdapter
import com.dorretor.xhj.module.mine.personal.bean.CarBean
import com.dorretor.xhj.module.mine.personal.event.AddCarEvent
import com.dorretor.xhj.module.mine.personal.event.DeleteCarEvent
import com.dorretor.xhj.module.mine.personal.event.EditCarEvent
import com.dorretor.xhj.module.mine.personal.model.PersonalModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

@Route(path = "/mine/car/MineCarEditActivity")
class MineCarEditActivity : BaseActivity() {
    var mBind: MineCarEditActivityBinding? = null
    lateinit var hphmKeyboard: HphmKeyboard
    var deleteDialog: TipDialog? = null
    /**
     * Stays 0 in add mode; otherwise it holds the CAR_ID extra and is passed to editCar and
     * deleteCar.
     */
    var id: Int = 0
    var carNumber: String? = null
    var carBrand: String? = null
    var carModel: String? = null
    /**
     * Chosen by initData; decides whether the save click calls addCar or editCar.
     */
    var isAdd: Boolean = true

    var carBeanList: List<CarBean> = ArrayList()
    var personalModel: PersonalModel? = null
    var adapter: CarAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then handed to setCenterView so the base layout places it.
        mBind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.mine_car_edit_activity, null, false
        )

        if (mBind != null) {
            // initData replaces this header title in both of its branches.
            setCenterView(mBind!!.root, getString(R.string.mine_setting_about_text))
        }

        personalModel = PersonalModel(mContext.applicationContext)

        // initUI must run before initData, because the setText calls in initData trigger the
        // TextWatcher, which enables the save button when the prefilled plate is not empty.
        initUI()

        initData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        // Ties the custom key panel to the plate EditText; onBackPressed reads this lateinit
        // field, so it depends on onCreate having run.
        hphmKeyboard = HphmKeyboard(mContext, mBind!!.customKeyboardHphm, mBind!!.etCarNumber)
        // On each touch the system keyboard is suppressed and hidden, and the plate keyboard is
        // shown; returning false still lets the EditText take focus and place the cursor.
        mBind!!.etCarNumber.setOnTouchListener { v, event ->
            hiddenKeyboard()
            KeyboardUtils.hideSoftInput(this)
            hphmKeyboard.showKeyboard()
            false
        }

        mBind!!.etCarNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Any character enables the button, including a single space; the click handler
                // trims the text and rejects a plate that is only blank.
                if (mBind!!.etCarNumber.length() >= 1) {
                    mBind!!.tvSave.isEnabled = true
                    mBind!!.tvSave.setBackgroundResource(R.drawable.common_btn_blue_dark_shape)
                } else {
                    mBind!!.tvSave.isEnabled = false
                    mBind!!.tvSave.setBackgroundResource(R.drawable.common_btn_blue_light_shape)
                }
            }
        })


        // Touching the brand or model field closes the plate keyboard so the normal keyboard can
        // be used there.
        mBind!!.etCarBrand.setOnTouchListener { v, event ->
            hphmKeyboard.hideKeyboard()
            false
        }

        mBind!!.etCarModel.setOnTouchListener { v, event ->
            hphmKeyboard.hideKeyboard()
            false
        }

        mBind!!.tvSave.setOnClickListener {
            // These locals shadow the fields of the same name, so the fields keep the values from
            // the intent.
            val carNumber: String = mBind!!.etCarNumber.text.toString().trim()
            // The fields are checked in order: number, brand, model. The first empty one shows its
            // hint as an error and stops, so no request is sent.
            if (TextUtils.isEmpty(carNumber)) {
                showToastyFail(getString(R.string.mine_car_number_hint_text))
                return@setOnClickListener
            }

            val carBrand: String = mBind!!.etCarBrand.text.toString().trim()
            if (TextUtils.isEmpty(carBrand)) {
                showToastyFail(getString(R.string.mine_car_brand_hint_text))
                return@setOnClickListener
            }

            val carModel: String = mBind!!.etCarModel.text.toString().trim()
            if (TextUtils.isEmpty(carModel)) {
                showToastyFail(getString(R.string.mine_car_model_hint_text))
                return@setOnClickListener
            }

            // The loading view stays up until an event handler hides it.
            showLoading()
            if (isAdd) {
                personalModel!!.addCar(carNumber, carBrand, carModel)
            } else {
                personalModel!!.editCar(id, carNumber, carBrand, carModel)
            }
        }
    }

    // Keeps the system soft keyboard from popping up so the plate keyboard can be used instead
    private fun hiddenKeyboard() {
        // Setting the window mode alone may not stop the keyboard, so
        // setShowSoftInputOnFocus(false) is also invoked through reflection; if the call fails,
        // the error is only printed and the system keyboard may still appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        try {
            val clazz = EditText::class.java
            val method = clazz.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
            method.isAccessible = true
            method.invoke(mBind!!.etCarNumber, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {
        val intent = intent

        // A missing extra gives 0, so the no-argument makeRouterBuilder opens the add mode.
        id = intent.getIntExtra(CAR_ID, 0)
        if (id > 0) {
            isAdd = false
            setHeaderTitle(getString(R.string.mine_car_edit_edit_title_text))
            carNumber = intent.getStringExtra(CAR_NUMBER)
            carBrand = intent.getStringExtra(CAR_BRAND)
            carModel = intent.getStringExtra(CAR_MODEL)

            mBind!!.etCarNumber.setText(carNumber)
            mBind!!.etCarBrand.setText(carBrand)
            mBind!!.etCarModel.setText(carModel)

            setHeaderRightText(
                getString(R.string.mine_car_edit_edit_right_delete_text)
            ) { showDeleteDialog() }
        } else {
            isAdd = true
            setHeaderTitle(getString(R.string.mine_car_edit_add_title_text))
        }
    }

    private fun showDeleteDialog() {
        // The dialog is built once and reused on later taps.
        if (deleteDialog == null) {
            deleteDialog = TipDialog.Builder(mContext)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setContent(getString(R.string.mine_car_delete_dialog_tips_text)).setCanceledOnTouchOutside(true)
                .setCancelListener { dialog -> dialog.dismiss() }
                .setEnsureListener { dialog ->
                    showLoading()
                    // Deletes the car with the id taken from the intent; the result arrives in
                    // onDeleteCarEvent.
                    personalModel!!.deleteCar(id)
                    dialog.dismiss()
                }
                .create()
        }
        deleteDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCarEvent(msg: AddCarEvent) {
        // Any value other than 2 or 3 is ignored.
        when (msg.what) {
            2 -> afterAction(msg.message)
            3 -> {
                hideLoading()
                showToastyFail(msg.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditCarEvent(msg: EditCarEvent) {
        when (msg.what) {
            2 -> afterAction(msg.message)
            3 -> {
                hideLoading()
                showToastyFail(msg.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCarEvent(msg: DeleteCarEvent) {
        when (msg.what) {
            2 -> afterAction(msg.message)
            3 -> {
                hideLoading()
                showToastyFail(msg.message)
            }
        }
    }

    private fun afterAction(message: String?) {
        hideLoading()
        showToastySuccess(message)

        dismissSoftKeyboard(this)

        // Blocks a second save tap during the 500 ms delay before finishing.
        mBind!!.tvSave.isEnabled = false

        // The delay gives time for the success toast to show; RESULT_OK tells the caller that the
        // car list changed.
        mHandler.postDelayed({
            setResult(Activity.RESULT_OK)
            finish()
        }, 500)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        dismissSoftKeyboard(this)
        // If the plate keyboard is open, the first back press only closes it; otherwise the screen
        // finishes without setting a result.
        if (hphmKeyboard.isShowing) {
            hphmKeyboard.hideKeyboard()
        } else {
            finish()
        }
    }

    companion object {
        var TAG: String? = MineCarEditActivity::class.simpleName

        const val CAR_ID = "CAR_ID"
        const val CAR_NUMBER = "CAR_NUMBER"
        const val CAR_BRAND = "CAR_BRAND"
        const val CAR_MODEL = "CAR_MODEL"

        /**
         * Sends no CAR_ID, so the screen opens in add mode.
         */
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/mine/car/MineCarEditActivity")
        }

        /**
         * The id must be greater than 0 for edit mode; with 0 or less, the screen opens in add
         * mode and the passed strings are not put into the fields.
         */
        @JvmStatic
        fun makeRouterBuilder(
            id: Int,
            carNumber: String?,
            carBrand: String?,
            carModel: String?
        ): Postcard {
            return ARouter.getInstance().build("/mine/car/MineCarEditActivity")
                .withInt(CAR_ID, id)
                .withString(CAR_NUMBER, carNumber)
                .withString(CAR_BRAND, carBrand)
                .withString(CAR_MODEL, carModel)
        }
    }
}
