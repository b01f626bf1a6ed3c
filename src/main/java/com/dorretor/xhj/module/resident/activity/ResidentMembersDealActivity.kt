/*
 * Screen for adding a resident member to one of the owner's houses, or for editing an existing
 * member when a member bean arrives in the intent. onCreate injects the intent extras, inflates
 * the layout and wires listeners. initData then builds the relation, role and house bottom sheets
 * and prefills fields from the member and the house. View clicks go through onClick, which opens a
 * sheet or a date picker or starts submit. submit validates the form, builds a MemberDealReq from
 * the fields and the current house, then either checks whether the phone already exists before
 * adding, or updates; a successful result sets RESULT_OK and finishes.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.dorretor.business.base.ViewModelProviders
import com.dorretor.framework.commonutils.TimeUtils
import com.dorretor.framework.dialog.TipDialog
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.ResidentMemberDealActivityBinding
import app.menu.WindowResizeFix
import com.dorretor.xhj.module.home.binding.bean.HouseBean
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache
import com.dorretor.xhj.module.home.binding.view.adapter.RelationShipAdapter
import com.dorretor.xhj.module.resident.adapter.ResidentHouseSheetAdapter
import com.dorretor.xhj.module.resident.bean.MemberDealReq
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean
import com.dorretor.xhj.module.resident.vm.ResidentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date

@Route(path = "/resident/ResidentMemberDealActivity")
class ResidentMembersDealActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var memberBean: ResidentMemberBean? = null

    /**
     * House for the request, injected from the intent and later replaced by updateHouseInfo, which
     * falls back to the first cached owner house when it is null.
     */
    @JvmField
    var currentHouseBean: HouseBean? = null

    private var roleBottomSheetDialog: BottomSheetDialog? = null
    private var relationBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Maps each accepted role label to the memberType code sent in the request; submit rejects any
     * role text that is not a key here.
     */
    private val memberTypeMap: MutableMap<String, String> = ArrayMap()
    /**
     * Customer phone and id returned by the existence check, staged by showCoverDialog for the
     * next add call, which consumes and clears them.
     */
    private var custPhone: String = ""
    private var custID: String = ""

    private lateinit var relationShipAdapter : RelationShipAdapter
    private lateinit var houseBottomSheetDialog: BottomSheetDialog
    private lateinit var houseSheetAdapter: ResidentHouseSheetAdapter

    private lateinit var viewModel: ResidentViewModel

    private lateinit var mBind: ResidentMemberDealActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before memberBean is read below, because memberBean decides between the add
        // title and the edit title.
        ARouter.getInstance().inject(this)
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        mBind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.resident_member_deal_activity,
            null,
            false
        )
        setCenterView(
            mBind.root,
            getString(if (memberBean == null) R.string.resident_members_add_text else R.string.resident_members_edit_text)
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        WindowResizeFix.install(this)
        initView()
        initData()
    }

    private fun initView() {
        mBind.rclSubmit.setOnClickListener(this)
        mBind.tvStart.setOnClickListener(this)
        mBind.tvEnd.setOnClickListener(this)
        mBind.llRole.setOnClickListener(this)
        mBind.llRelation.setOnClickListener(this)
        mBind.llHouseInfo.setOnClickListener(this)
    }

    private fun initData() {
        // The three sheets are built once here and only shown later from onClick, so they exist
        // before any click can reach them.
        initRelationshipSheet(HouseMemoryCache.getOwnerRelationship())
        initRoleBottomSheet()
        initHouseSheetAdapter()
        memberTypeMap["家庭成员"] = "1"
        memberTypeMap["租户"] = "2"
        // Both date labels default to today and keep that value unless an edited tenant has both
        // rent times.
        var start = TimeUtils.getDefaultFormatNoTime2().format(Date())
        var end = TimeUtils.getDefaultFormatNoTime2().format(Date())
        memberBean?.let {
            // In edit mode the phone and house cannot be changed; submit then sends the member's
            // stored phone as custPhone.
            mBind.editPhone.isEnabled = false
            mBind.llHouseInfo.isEnabled = false
            mBind.tvRole.text = it.liveType
            mBind.editName.setText(it.custName)
            mBind.editPhone.setText(it.phone)
            mBind.editIdCard.setText(it.paperCode)
            if (TextUtils.equals(it.liveType, getString(R.string.resident_members_family_text))) {
               // Resolves the stored relation id to its display name through the cache; an id the
               // cache does not know leaves the label empty.
               mBind.tvRelation.text = HouseMemoryCache.getOwnerRelationshipById(it.auditLinkOwnerId)?.applyRole
               mBind.tvRelation.setTextColor(resources.getColor(R.color.common_text_gray_color))
               mBind.llRelation.visibility = View.VISIBLE
               mBind.llMemberTime.visibility = View.GONE
            } else if (TextUtils.equals(
                    it.liveType,
                    getString(R.string.resident_members_tenement_text)
                )
            ) {
                mBind.llRelation.visibility = View.GONE
                mBind.llMemberTime.visibility = View.VISIBLE
                // Rent times are parsed to millis and reformatted into the pickers' day-only
                // format; if either one is empty, both labels stay at today.
                if (!TextUtils.isEmpty(it.rentStartTime) && !TextUtils.isEmpty(it.rentEndTime)) {
                    start = TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(it.rentStartTime)))
                    end = TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(it.rentEndTime)))
                }
            }
            if (!TextUtils.isEmpty(it.liveType)) {
                mBind.tvRole.text = it.liveType
                mBind.tvRole.setTextColor(resources.getColor(R.color.common_text_gray_color))
            }
        }
        mBind.tvStart.text = start
        mBind.tvEnd.text = end
        // Called with the injected house, or with null, which selects the first cached house.
        updateHouseInfo(currentHouseBean)
    }

    private  fun updateHouseInfo(houseBean: HouseBean? ) {
        // When houseBean is null, the cached owner-house list must hold at least one entry,
        // because index 0 is read without a check.
        currentHouseBean = houseBean ?: HouseMemoryCache.getOwnerHouseList()[0]
        mBind.tvHouseAddress.text = currentHouseBean?.roomName
    }

    private fun initHouseSheetAdapter() {
        houseSheetAdapter = ResidentHouseSheetAdapter(ArrayList())
        val houseBottomSheet =
            View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        houseBottomSheetDialog = BottomSheetDialog(mContext)
        houseBottomSheetDialog.setContentView(houseBottomSheet)
        val recyclerView = houseBottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = houseSheetAdapter
            // Positions index the same cached list that fills this adapter just below, so
            // switchHouse can look the bean up by position.
            houseSheetAdapter.setOnItemClickListener { _, _, position ->
                houseBottomSheetDialog.dismiss()
                switchHouse(position)
            }
            houseSheetAdapter.addData(HouseMemoryCache.getOwnerHouseList())
        }
    }

    private fun switchHouse(position: Int) {
        val bean = HouseMemoryCache.getOwnerHouseList()[position]
        // Picking the house that is already shown leaves the label untouched.
        if (bean == currentHouseBean) {
            return
        }
        updateHouseInfo(bean)
    }

    private fun initRelationshipSheet(list: List<LinkOwnerBean>) {
        relationShipAdapter = RelationShipAdapter(mContext, list)
        relationShipAdapter.setListCount(list.size)
        relationBottomSheetDialog = BottomSheetDialog(mContext)
        val bottomSheetView =
            View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        relationBottomSheetDialog?.let {
            it.setContentView(bottomSheetView)
            val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)!!
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = relationShipAdapter
            // Stores the relation's display name, not its id; submit turns the name back into an
            // id through the cache.
            relationShipAdapter.setOnItemClickListener { _, _, position ->
                mBind.tvRelation.text = list[position].applyRole
                mBind.tvRelation.setTextColor(resources.getColor(R.color.common_text_gray_color))
                it.cancel()
            }
        }
    }

    private fun initRoleBottomSheet() {
        // The null guard keeps a second call from replacing the dialog and its listeners.
        if (roleBottomSheetDialog == null) {
            roleBottomSheetDialog = BottomSheetDialog(mContext)
            val bottomSheetView =
                View.inflate(mContext, R.layout.resident_member_role_select_bottom_sheet_dialog, null)
            roleBottomSheetDialog?.let {
                it.setContentView(bottomSheetView)
                // Both role options call back into onClick, which dispatches on their ids tvFamily
                // and tvTenement.
                bottomSheetView.findViewById<View>(R.id.tvFamily).setOnClickListener(this)
                bottomSheetView.findViewById<View>(R.id.tvTenement).setOnClickListener(this)
            }
        }
    }

    /**
     * Hides the sheet and shows the chosen role, then swaps between the relation row (family) and
     * the lease-date row (tenant); any other text leaves visibility as it was.
     */
    private fun updateRole(role: String) {
        roleBottomSheetDialog?.cancel()
        mBind.tvRole.text = role
        mBind.tvRole.setTextColor(resources.getColor(R.color.common_text_gray_color))
        if (TextUtils.equals(role, getString(R.string.resident_members_family_text))) {
            mBind.llRelation.visibility = View.VISIBLE
            mBind.llMemberTime.visibility = View.GONE
        } else if (TextUtils.equals(role, getString(R.string.resident_members_tenement_text))) {
            mBind.llRelation.visibility = View.GONE
            mBind.llMemberTime.visibility = View.VISIBLE
        }
    }

    /**
     * Only the year of today's date is shifted. The start picker spans from this day one year ago
     * up to today. The end picker spans from today up to this day next year. So if today is day D
     * of year Y, start dates run from D of Y-1 to D of Y.
     */
    private fun showDatePick(startFlag: Boolean, view: View) {
        val currentTime = Calendar.getInstance()
        val currentYear = currentTime[Calendar.YEAR]
        var minYear = currentYear
        var maxYear = currentYear
        if (startFlag) {
            minYear -= 1
        } else {
            maxYear += 1
        }
        val startTime = Calendar.getInstance()
        startTime[Calendar.YEAR] = minYear
        val endTime = Calendar.getInstance()
        endTime[Calendar.YEAR] = maxYear
        // The picked date is formatted as day only and written into the clicked view when it is a
        // TextView; submit reads these labels as the rent start and end.
        TimePickerBuilder(mContext) { date: Date, _: View? ->
            val timeStr = TimeUtils.getDefaultFormatNoTime2().format(date)
            if (view is TextView) {
                view.text = timeStr
            }
        }.setRangDate(startTime, endTime).build().show()
    }

    /**
     * Asks whether to overwrite the existing record. Only on confirm are the returned phone and id
     * staged and add called; cancel leaves the form as it is.
     */
    private fun showCoverDialog(req: MemberDealReq, custPhone: String, custId: String) {
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_cover_text))
            .setMessage(getString(R.string.resident_members_cover_tip_text))
            .setCanCancelOutside(true)
            .setCancelCickListener { it.dismiss() }
            .setEnsureClickListener {
                this.custPhone = custPhone
                this.custID = custId
                add(req)
                it.dismiss()
            }.build().show()
    }

    /**
     * Reads every form value as text and checks the rules in a fixed order, warning about only the
     * first failure before any request is built.
     */
    private fun submit() {
        val role = mBind.tvRole.text.toString()
        val name = mBind.editName.text.toString()
        val phone = mBind.editPhone.text.toString()
        val idCard = mBind.editIdCard.text.toString()
        val relation = mBind.tvRelation.text.toString()
        val start = mBind.tvStart.text.toString()
        val end = mBind.tvEnd.text.toString()
        val linkOwnerId = HouseMemoryCache.getOwnerRelationshipByName(relation)?.id.toString()
        when {
            // A role label still showing its placeholder, or any text not in memberTypeMap, fails
            // first.
            !memberTypeMap.keys.contains(role) -> {
                showToastyWarning(getString(R.string.resident_members_member_role_hint_text))
                return
            }
            // A family member must have a relation picked; a label still equal to the hint text
            // means none was chosen.
            TextUtils.equals(role, getString(R.string.resident_members_family_text))
                    && TextUtils.equals(
                relation,
                getString(R.string.resident_members_member_relation_hint_text)
            ) -> {
                showToastyWarning(getString(R.string.resident_members_member_relation_hint_text))
                return
            }
            TextUtils.isEmpty(name) -> {
                showToastyWarning(getString(R.string.resident_members_member_name_hint_text))
                return
            }
            TextUtils.isEmpty(phone) -> {
                showToastyWarning(getString(R.string.resident_members_member_phone_hint_text))
                return
            }
            // The phone must be exactly 11 characters, so both 10 and 12 digits warn.
            phone.length!=11 -> {
                showToastyWarning(getString(R.string.resident_members_member_phone_legal_hint_text))
                return
            }
            TextUtils.isEmpty(idCard) -> {
                showToastyWarning(getString(R.string.resident_members_member_id_card_hint_text))
                return
            }
            // The id card needs at least 15 characters, and its length is the only check made.
            idCard.length < 15 -> {
                showToastyWarning(getString(R.string.resident_members_member_legal_id_card_hint_text))
                return
            }
            TextUtils.isEmpty(linkOwnerId) ->{
                showToastyWarning("请选择与业主关系")
                return
            }
            TextUtils.equals(role, getString(R.string.resident_members_tenement_text)) -> {
                // The lease may not run longer than one year from its start
                val sDate = TimeUtils.stringDay2Date(start)
                val eDate = TimeUtils.stringDay2Date(end)
                val cal = Calendar.getInstance()
                cal.time = sDate
                cal[Calendar.YEAR] = cal[Calendar.YEAR] + 1
                // An end later than start plus one year warns. An end exactly one year after the
                // start compares equal and passes, while one day later fails.
                if (cal.time.compareTo(eDate) < 0) {
                    showToastyWarning(getString(R.string.resident_members_member_term_of_lease_hint_text))
                    return
                }
            }
        }
        // The fields are filled only when a house is set; otherwise the request keeps its
        // defaults.
        val req = MemberDealReq()
        if (null != currentHouseBean) {
            req.memberType = memberTypeMap[role]
            req.memberName = name
            req.phone = phone
            req.idCard = idCard
            if (TextUtils.equals(role, getString(R.string.resident_members_family_text))) {
                req.linkOwner = HouseMemoryCache.getOwnerRelationshipByName(relation)?.id.toString()
            }
            if (TextUtils.equals(role, getString(R.string.resident_members_tenement_text))) {
                req.rentStartTime = start
                req.rentEndTime = end
            }
            // custId is blanked here, then overwritten by the house's custId below, and add
            // replaces it again with the staged value.
            req.custId = ""
            req.custPhone = ""
            req.roomId = currentHouseBean!!.roomId
            req.roomName = currentHouseBean!!.roomName
            req.roomSign = currentHouseBean!!.roomSign
            req.commId = currentHouseBean!!.commId
            req.commName = currentHouseBean!!.commName
            req.buildId = currentHouseBean!!.buildId
            req.buildName = currentHouseBean!!.buildName
            req.buildNum = currentHouseBean!!.buildSNum
            req.city = currentHouseBean!!.city
            req.custId = currentHouseBean!!.custId
            req.regionId = currentHouseBean!!.regionId
            req.regionName = currentHouseBean!!.regionName
            req.regionSNum = currentHouseBean!!.regionNum
        }
        // A new member first triggers a server check on whether this phone exists in the room; an
        // edit goes straight to updateMember.
        if (null == memberBean) {
            viewModel.memberExist(req.roomId, req.phone)
                .observe(this) { t ->
                    try {
                        // Any failure while reading the result, such as a missing key, falls back
                        // to a plain add.
                        val isExist = t.getBoolean("isExist")
                        if (isExist) {
                            val id: String = t.getString("custID")
                            val phone: String = t.getString("custPhone")
                            showCoverDialog(req, phone, id)
                        } else {
                            add(req)
                        }
                    } catch (e: Exception) {
                        add(req)
                    }
                }
        } else {
            // Edit requests carry the member's id and original phone. custId keeps the house's
            // value unless the member has none, in which case it is blank.
            req.id = memberBean!!.id.toString()
            req.custPhone = memberBean!!.phone
            if (TextUtils.isEmpty(memberBean!!.custId)) req.custId = ""
            showLoading()
            viewModel.updateMember(req)
                .observe(this) {
                    hideLoading()
                    if (it.isSuccess()) {
                        showToastySuccess(it.message)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showToastyFail(it.message)
                    }
                }
        }
    }

    /**
     * Moves the staged customer fields into the request and clears them, so a later add sends
     * empty values unless the cover dialog stages new ones.
     */
    private fun add(req: MemberDealReq) {
        req.custPhone = custPhone
        req.custId = custID
        custPhone = ""
        custID = ""
        // Submit stays disabled while the request runs, which blocks a second add, and is
        // re-enabled when the result arrives.
        mBind.rclSubmit.isEnabled = false
        showLoading()
        viewModel.addMember(req)
            .observe(this) {
                hideLoading()
                mBind.rclSubmit.isEnabled = true
                // Success here is judged by non-null data, whereas update checks isSuccess.
                if (it.data == null)
                    showToastyFail(it.message)
                else {
                    showToastySuccess(getString(R.string.resident_members_submit_success_text))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
    }

    override fun onClick(v: View?) {
        // Every click first hides the soft keyboard, then dispatches on the view id.
        KeyboardUtils.hideSoftInput(this)
        when (v?.id) {
            R.id.rclSubmit -> submit()
            R.id.llRole -> roleBottomSheetDialog?.show()
            R.id.tvFamily -> updateRole(getString(R.string.resident_members_family_text))
            R.id.tvTenement -> updateRole(getString(R.string.resident_members_tenement_text))
            R.id.llHouseInfo -> houseBottomSheetDialog.show()
            // true opens the picker on the earlier year range, false on the later one.
            R.id.tvStart -> showDatePick(true, v)
            R.id.tvEnd -> showDatePick(false, v)
            R.id.llRelation -> relationBottomSheetDialog?.show()
        }
    }

}
