# Stand-in for the app's backend (hosts server.example, service.example, app.example), Python 3 standard library only.
# State is loaded from seed.json beside this file and kept in memory while it runs; every reply is computed from it.
# Seeded logins: driver 13800000001 (mid 2), admin 13900000001 (mid 1, company 1). SMS codes are printed as
# "SMS code for <phone>: <code>" and served at GET /__stub/sms?phone=<phone>. A member's stored record: GET /__stub/member?mid=<mid>.
# Start: python3 server.py [port]   (or env STUB_SERVER_PORT; default 8765; 0 = any free port). Binds 127.0.0.1 only.
# Env STUB_SERVER_SEED names another seed file.
# Pushes (the JPush cloud's part): queued per registration id (cid, sent at login) as the order's JSON; the host fetches
# them at GET /__stub/pushes?cid=<cid>. The passenger app's part: POST /__stub/book (a new take order), /__stub/cancel.
import json, math, os, random, re, secrets, sys, threading, time
from datetime import datetime
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
S = json.load(open(os.environ.get("STUB_SERVER_SEED") or os.path.join(HERE, "seed.json"), encoding="utf-8"))
LOCK = threading.RLock()
TOKENS, CODES, UPLOADS, PUSHES = {}, {}, {}, {}
PHONE = re.compile(r"^1[3-9]\d{9}$")
ROUTES = {}
TAKE_NAMES = {5: "待接单", 12: "已预约", 7: "已接单", 9: "已派单", 13: "等待乘客", 8: "行程中", 10: "待结算", 11: "已结算", 6: "已取消"}
RENT_NAMES = {3: "待报价", 5: "待接单", 7: "待发车", 8: "待还车", 9: "确认还车", 10: "待结算", 11: "已结算", 6: "已取消"}
ACTIVE = (7, 9, 13, 8)


class Err(Exception):
    def __init__(self, msg, code=0):
        super().__init__(msg)
        self.code, self.msg = code, msg


def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def money(v):
    return "%.2f" % float(v or 0)


def num(v, what):
    try:
        f = float(v)
    except (TypeError, ValueError):
        f = math.nan
    if not math.isfinite(f):
        raise Err(what + "格式不正确")
    return f


def api(path, role=None):
    def reg(fn):
        ROUTES["/api/" + path] = (role, fn)
        return fn
    return reg


def member(mid):
    return next((m for m in S["members"] if str(m["mid"]) == str(mid)), None)


def company(cid):
    return next((c for c in S["companies"] if c["id"] == cid), {})


def car(cid):
    return next((c for c in S["cars"] if str(c["id"]) == str(cid)), None)


def is_admin(m):
    return m.get("isadmin") == "1"


def page(items, p):
    try:
        n = max(1, int(p.get("page") or 1))
    except ValueError:
        raise Err("页码格式不正确")
    return items[(n - 1) * 10:n * 10]


def wrapper(items, p):
    rows = page(items, p)
    return {"current_page": int(p.get("page") or 1), "per_page": 10, "total": len(items),
            "last_page": max(1, math.ceil(len(items) / 10)), "data": rows}


def order(p, otype=None):
    try:
        o = next((o for o in S["orders"] if o["order_id"] == int(p.get("order_id", ""))), None)
    except ValueError:
        o = None
    if o is None or (otype and o["order_type"] != otype):
        raise Err("订单不存在")
    return o


def status_name(o):
    return (RENT_NAMES if o["order_type"] == 1 else TAKE_NAMES).get(o["order_status"], "未知")


def need(o, states, action):
    if o["order_status"] not in states:
        raise Err("订单当前状态为%s，不能%s" % (status_name(o), action))


def own_take(o, me):
    if o["order_type"] != 2 or str(o.get("driver_mid", "")) != str(me["mid"]):
        raise Err("这不是您的订单")


def own_company(o, me):
    if o.get("comid") != me["comid"]:
        raise Err("这不是本公司的订单")


def active(mid):
    return next((o for o in S["orders"] if o["order_type"] == 2 and str(o.get("driver_mid", "")) == str(mid)
                 and o["order_status"] in ACTIVE), None)


def pool(comid=None):
    return [o for o in S["orders"] if o["order_type"] == 2 and o["order_status"] == 5 and not o.get("driver_mid")
            and o.get("comid") in (0, comid)]


def fare(o, km):
    f = company(o["comid"]).get("fare", {})
    start = datetime.strptime(o.get("board_time") or now(), "%Y-%m-%d %H:%M:%S")
    minutes = max(0.0, (datetime.now() - start).total_seconds() / 60)
    return round(f.get("base", 0) + f.get("per_km", 0) * km + f.get("per_min", 0) * minutes, 2), minutes


def driver_orders(mid):
    return [o for o in S["orders"] if str(o.get("driver_mid", "")) == str(mid)
            or any(str(d.get("mid")) == str(mid) for d in o.get("departs", []))]


def entity(o, q):
    g = lambda k: str(o.get(k, ""))
    return {"order_id": g("order_id"), "order_sn": g("order_sn"), "order_type": g("order_type"),
            "order_type_name": "包车" if o["order_type"] == 1 else ("预约用车" if o.get("arrive_time") else "打车"),
            "order_status": g("order_status"), "order_status_name": status_name(o), "arrive_time": g("arrive_time"),
            "create_time": g("create_time"), "start_trip": g("start_trip"), "end_trip": g("end_trip"),
            "latitude": g("latitude"), "longitude": g("longitude"), "end_trip_latitude": g("end_trip_latitude"),
            "end_trip_longitude": g("end_trip_longitude"), "phone": g("phone"), "username": g("username"),
            "avatar": q.url(o.get("avatar")), "is_receiptType": g("is_receiptType"),
            "teant_start_time": g("teant_start_time"), "teant_end_time": g("teant_end_time"),
            "actual_today": g("actual_today"), "drive_money": money(o.get("drive_money")), "distance": "%.2f" % o.get("km", 0)}


def push(m, o, q, receipt=""):
    if m and m.get("cid"):
        PUSHES.setdefault(m["cid"], []).append(dict(entity(o, q), is_receiptType=receipt))


def newest(items, key="order_id"):
    return sorted(items, key=lambda x: x[key], reverse=True)


# ---- account, session, version, uploads ----

def send_code(phone):
    code = "%06d" % random.randint(0, 999999)
    CODES[phone] = (code, time.time() + 300)
    print("SMS code for %s: %s" % (phone, code), flush=True)


@api("account/sendMsg")
def send_msg(q, p, me):
    phone = p.get("mobile", "")
    if not PHONE.match(phone):
        raise Err("手机号格式不正确")
    if not any(m["phone"] == phone for m in S["members"]):
        raise Err("该手机号未注册")
    send_code(phone)
    return None, "验证码已发送"


@api("account/login")
def login(q, p, me):
    phone, code = p.get("mobile", ""), p.get("code", "")
    sent = CODES.get(phone)
    if not code or not sent or sent[0] != code or sent[1] < time.time():
        raise Err("验证码错误或已过期")
    del CODES[phone]
    m = next((m for m in S["members"] if m["phone"] == phone), None)
    if m is None:
        raise Err("该手机号未注册")
    TOKENS[str(m["mid"])] = secrets.token_hex(16)
    m["cid"], m["platform"] = p.get("cid", ""), p.get("platform", "")
    c = company(m["comid"])
    return {"token": TOKENS[str(m["mid"])], "isadmin": m["isadmin"], "mid": str(m["mid"]),
            "userinfo": {"mid": str(m["mid"]), "truename": m["truename"], "mcompid": str(m["comid"]),
                         "avatar": q.url(m.get("avatar")), "phone": m["phone"]},
            "company_info": {"comtel": c.get("comtel", ""), "comname": c.get("comname", "")}}, "登录成功"


@api("loginout")
def loginout(q, p, me):
    m = member(p.get("mid", ""))
    if m is None:
        raise Err("用户不存在")
    TOKENS.pop(str(m["mid"]), None)
    if not is_admin(m):
        m["online"] = False
    return None, "已退出登录"


@api("member_verif_code", "any")
def member_verif_code(q, p, me):
    if not PHONE.match(p.get("phone", "")):
        raise Err("手机号格式不正确")
    send_code(p["phone"])
    return None, "验证码已发送"


@api("member_index", "any")
def member_index(q, p, me):
    c = car(me.get("car_id")) or {}
    return {"mid": str(me["mid"]), "truename": me["truename"], "sex": me.get("sex", ""), "phone": me["phone"],
            "avatar": q.url(me.get("avatar")),
            "getdriverInfo": {"car_model": c.get("car_model", ""), "plate_number": c.get("plate_number", "")}}, "ok"


@api("version_index")
def version_index(q, p, me):
    v = S["app_version"].get(p.get("type", ""))
    if v is None:
        return {"version": p.get("version", ""), "version_url": "", "force": 0}, "ok"
    return {"version": v["version"], "version_url": q.url("/files/" + v["file"]), "force": int(v["force"])}, "ok"


@api("common/uploadimg", "any")
def uploadimg(q, p, me):
    name, data = q.files.get("file", ("", b""))
    if not data:
        raise Err("请选择上传的文件")
    path = "/uploads/%d_%s" % (len(UPLOADS) + 1, re.sub(r"[^\w.-]", "_", name or "file.jpg"))
    UPLOADS[path] = (me["mid"], data)
    return q.url(path), "上传成功"


def uploaded_by(u, me, what):
    path = urlparse(u or "").path
    if UPLOADS.get(path, (None,))[0] != me["mid"]:
        raise Err("请先上传" + what)
    return path


@api("user/extraInformation", "driver")
def extra_information(q, p, me):
    docs = {k: uploaded_by(p.get(k), me, w) for k, w in
            (("idimg", "身份证照片"), ("userimg", "本人照片"), ("dcardimg", "驾驶证照片"), ("rcardimg", "行驶证照片"))}
    me["docs"] = docs
    return None, "资料提交成功"


@api("user/faceContrast", "driver")
def face_contrast(q, p, me):
    path = uploaded_by(p.get("img1"), me, "人脸照片")
    if not me.get("docs"):
        raise Err("请先完善司机资料")
    me["face_checks"] = me.get("face_checks", []) + [{"img": path, "time": now()}]
    return None, "人脸验证通过"


# ---- driver: status, trip ----

def badge(me):
    return len([o for o in S["orders"] if o["order_type"] == 2 and o["order_status"] == 5
                and (not o.get("driver_mid") and o.get("comid") in (0, me["comid"]) or str(o.get("driver_mid")) == str(me["mid"]))])


@api("order-take/goOnlineDriver", "driver")
def go_online(q, p, me):
    if me.get("online"):
        raise Err("您已出车")
    me["online"] = True
    me["latitude"], me["longitude"] = p.get("latitude", ""), p.get("longitude", "")
    return {"num": str(badge(me))}, "出车成功，开始接单"


@api("order-take/downlineDriver", "driver")
def go_offline(q, p, me):
    if not me.get("online"):
        raise Err("您已收车")
    if active(me["mid"]):
        raise Err("您有未完成的订单，不能收车")
    me["online"] = False
    return None, "收车成功"


@api("order-take/getDriverStatus", "driver")
def driver_status(q, p, me):
    soon = datetime.now().timestamp() + 1800
    for o in S["orders"]:
        if (o["order_status"] == 12 and str(o.get("driver_mid")) == str(me["mid"]) and not active(me["mid"])
                and datetime.strptime(o["arrive_time"][:16], "%Y-%m-%d %H:%M").timestamp() <= soon):
            o["order_status"] = 7
    o = active(me["mid"])
    return {"driver_status": "1" if me.get("online") else "0", "num": str(badge(me)), "status": "1" if o else "0",
            "order_info": entity(o, q) if o else None}, "ok"


@api("order-take/driverCoordinate", "driver")
def driver_coordinate(q, p, me):
    me["latitude"], me["longitude"], me["direction"] = p.get("latitude", ""), p.get("longitude", ""), p.get("direction", "")
    if p.get("order_id"):
        o = order(p, 2)
        own_take(o, me)
        o.setdefault("track", []).append([p.get("latitude"), p.get("longitude"), p.get("money", ""), now()])
        if p.get("money"):
            o["amount"] = p["money"]
    return None, "ok"


@api("order-take/driver_info", "driver")
def driver_info(q, p, me):
    o = order(p, 2)
    if o not in pool(me["comid"]):
        own_take(o, me)
    return entity(o, q), "ok"


@api("order-take/jpushDriverOrder", "driver")
def jpush_driver_order(q, p, me):
    o = order(p, 2)
    if o["order_status"] != 5 or o.get("arrive_time") or str(o.get("driver_mid") or me["mid"]) != str(me["mid"]):
        raise Err("订单已被接")
    if o.get("comid") not in (0, me["comid"]):
        raise Err("订单已被接")
    if not me.get("online"):
        raise Err("请先出车")
    if active(me["mid"]):
        raise Err("您有未完成的订单")
    o.update(order_status=7, driver_mid=me["mid"], comid=me["comid"], is_receiptType="1", receipt_time=now())
    return entity(o, q), "接单成功"


@api("order-take/bespokeOrder", "driver")
def bespoke_order(q, p, me):
    o = order(p, 2)
    if o["order_status"] != 5 or not o.get("arrive_time") or str(o.get("driver_mid") or me["mid"]) != str(me["mid"]) \
            or o.get("comid") not in (0, me["comid"]):
        raise Err("预约订单已被接")
    o.update(order_status=12, driver_mid=me["mid"], comid=me["comid"], is_receiptType="1", receipt_time=now())
    return entity(o, q), "预约成功"


@api("order-take/getWaitDriver", "driver")
def wait_driver(q, p, me):
    o = order(p, 2)
    own_take(o, me)
    need(o, (7, 9), "到达上车点")
    o.update(order_status=13, wait_time=now())
    return None, "已到达上车点，请等待乘客"


@api("order-take/getOnCar", "driver")
def on_car(q, p, me):
    o = order(p, 2)
    own_take(o, me)
    need(o, (7, 9, 13), "开始行程")
    o.update(order_status=8, board_time=now(), board_latitude=p.get("latitude", ""), board_longitude=p.get("longitude", ""))
    return None, "乘客已上车，开始计费"


@api("always_price", "driver")
def always_price(q, p, me):
    o = order(p, 2)
    own_take(o, me)
    need(o, (8,), "计价")
    o["km"] = num(p.get("long"), "里程")
    o["amount"] = money(fare(o, o["km"])[0])
    return {"amount": o["amount"]}, "ok"


@api("order-take/endOrderPay", "driver")
def end_order_pay(q, p, me):
    o = order(p, 2)
    own_take(o, me)
    need(o, (8,), "结束行程")
    km = num(p.get("distance") or o.get("km", 0), "里程")
    amount, minutes = fare(o, km)
    o.update(order_status=10, km=km, end_time=now(), end_latitude=p.get("latitude", ""), end_longitude=p.get("longitude", ""),
             sumtime=str(int(round(minutes))), actual_money=money(amount), pay_money=money(amount),
             drive_money=money(amount * company(o["comid"]).get("fare", {}).get("commission", 1)))
    return None, "行程已结束"


@api("order-take/cancleTakeOrder", "driver")
def cancel_take(q, p, me):
    o = order(p, 2)
    own_take(o, me)
    need(o, (5, 12, 7, 9, 13, 8), "取消")
    o.update(order_status=6, cancel_reason=p.get("cancel_reason", ""), cancel_type=int(p.get("cancel_type") or 2), cancel_time=now())
    return None, "订单已取消"


@api("order-take/takeOrderDetail", "any")
def take_order_detail(q, p, me):
    o = order(p, 2)
    (own_company if is_admin(me) else own_take)(o, me)
    d = member(o.get("driver_mid")) or {}
    c = car(d.get("car_id")) or {}
    g = lambda k: str(o.get(k, ""))
    return {"order_id": g("order_id"), "order_sn": g("order_sn"), "order_status": g("order_status"), "status_name": status_name(o),
            "create_time": g("create_time"), "start_trip": g("start_trip"), "end_trip": g("end_trip"),
            "latitude": g("latitude"), "longitude": g("longitude"), "end_trip_latitude": g("end_trip_latitude"),
            "end_trip_longitude": g("end_trip_longitude"), "distance": "%.2f" % o.get("km", 0), "sumtime": g("sumtime") or "0",
            "actual_money": money(o.get("actual_money")), "pay_money": money(o.get("pay_money")), "score": g("score"),
            "name": d.get("truename", ""), "phone": d.get("phone", ""), "avatar": q.url(d.get("avatar")),
            "car_model": c.get("car_model", ""), "car_num": c.get("plate_number", ""), "car_color": c.get("car_color", ""),
            "username": g("username"), "userphone": g("phone"), "userlogo": q.url(o.get("avatar"))}, "ok"


@api("order-take/driverOrderList", "driver")
def driver_order_list(q, p, me):
    rows = [o for o in newest(driver_orders(me["mid"]))
            if (not p.get("order_type") or str(o["order_type"]) == p["order_type"])
            and (not p.get("order_status") or str(o["order_status"]) == p["order_status"])]
    return [entity(o, q) for o in page(rows, p)], "ok"


# ---- driver: money, cards, messages ----

def wallet(me):
    mine = [o for o in driver_orders(me["mid"]) if o["order_status"] in (10, 11)]
    un = sum(float(o.get("drive_money") or 0) for o in mine if o["order_status"] == 10)
    al = sum(float(o.get("drive_money") or 0) for o in mine if o["order_status"] == 11)
    dep = sum(float(w["amount"]) for w in S["withdrawals"] if w["mid"] == me["mid"])
    month = datetime.now().strftime("%Y-%m")
    monthly = sum(float(o.get("drive_money") or 0) for o in mine if str(o.get("end_time", o.get("confir_time", ""))).startswith(month))
    return {"total": money(un + al), "balance": money(me.get("balance")), "deposits": money(dep), "ordertoal": str(len(mine)),
            "unsettled": money(un), "already": money(al), "monthly": money(monthly)}


@api("driver_user_info", "driver")
def driver_user_info(q, p, me):
    w = wallet(me)
    w.pop("monthly")
    return w, "ok"


@api("driver_finance_income", "driver")
def driver_finance_income(q, p, me):
    w = wallet(me)
    return {"monthly": w["monthly"], "balance": w["balance"]}, "ok"


@api("driver_finance_driver_list", "driver")
def ledger_list(q, p, me):
    rows = [{k: r[k] for k in ("flow", "ctime", "type", "amount", "desc")} for r in S["ledger"] if r["mid"] == me["mid"]]
    return wrapper(sorted(rows, key=lambda r: r["ctime"], reverse=True), p), "ok"


def mask(card):
    return card[:4] + "********" + card[-4:]


def own_card(me, cid):
    c = next((c for c in S["cards"] if str(c["id"]) == str(cid) and c["mid"] == me["mid"]), None)
    if c is None:
        raise Err("银行卡不存在")
    return c


def bin_of(card):
    return max((b for b in S["bins"] if card.startswith(b["prefix"])), key=lambda b: len(b["prefix"]), default=None)


def card_out(c, q):
    b = bin_of(c["card"]) or {}
    return dict({k: c[k] for k in ("openingname", "card", "cardname", "phone", "openbank")}, id=str(c["id"]),
                cardtype=b.get("cardtype", "储蓄卡"), bankimg=q.url(b.get("bankimg", "/files/bank.png")))


def card_fields(p, me, skip=None):
    f = {k: p.get(k, "").strip() for k in ("openingname", "card", "cardname", "phone", "openbank")}
    for k, w in (("openingname", "持卡人"), ("card", "卡号"), ("cardname", "银行名"), ("phone", "手机号"), ("openbank", "开户行")):
        if not f[k]:
            raise Err(w + "不能为空")
    if not PHONE.match(f["phone"]):
        raise Err("手机号格式不正确")
    d = f["card"]
    if not (d.isdigit() and 12 <= len(d) <= 19 and sum(int(c) if i % 2 == 0 else sum(divmod(int(c) * 2, 10))
                                                        for i, c in enumerate(reversed(d))) % 10 == 0):
        raise Err("银行卡号不正确")
    if any(c["card"] == d and c["mid"] == me["mid"] and c is not skip for c in S["cards"]):
        raise Err("该银行卡已绑定")
    return f


@api("driver_cards", "driver")
def add_card(q, p, me):
    f = card_fields(p, me)
    S["cards"].append(dict(f, id=max([c["id"] for c in S["cards"]] + [0]) + 1, mid=me["mid"]))
    return None, "银行卡绑定成功"


@api("driver_cardlist", "driver")
def card_list(q, p, me):
    return [card_out(c, q) for c in S["cards"] if c["mid"] == me["mid"]], "ok"


@api("driver_bank_infos", "driver")
def card_info(q, p, me):
    return card_out(own_card(me, p.get("carid")), q), "ok"


@api("driver_back_info", "driver")
def bank_of_card(q, p, me):
    b = bin_of(p.get("card", "").strip()) if p.get("card", "").strip().isdigit() else None
    if b is None:
        raise Err("无法识别该卡号所属银行")
    return {"bankName": b["bank"], "cardtype": b["cardtype"]}, "ok"


@api("driver_bank_update", "driver")
def update_card(q, p, me):
    c = own_card(me, p.get("carid"))
    c.update(card_fields(p, me, c))
    return None, "银行卡修改成功"


@api("driver_bank_delete", "driver")
def delete_card(q, p, me):
    S["cards"].remove(own_card(me, p.get("carid")))
    return None, "银行卡已解除绑定"


@api("driver_forward", "driver")
def withdraw(q, p, me):
    c = own_card(me, p.get("cardid"))
    amount = num(p.get("amount"), "提现金额")
    if amount < 100:
        raise Err("单笔提现金额不能少于100元")
    if amount > float(me.get("balance") or 0):
        raise Err("提现金额不能大于可提现余额")
    me["balance"] = money(float(me["balance"]) - amount)
    S["withdrawals"].append({"id": len(S["withdrawals"]) + 1, "mid": me["mid"], "amount": money(amount), "status": "待审核",
                             "card": mask(c["card"]), "ctime": now(), "desc": ""})
    S["ledger"].append({"mid": me["mid"], "flow": "支出", "type": "提现", "amount": "-" + money(amount),
                        "desc": "提现至%s(尾号%s)" % (c["cardname"], c["card"][-4:]), "ctime": now()})
    return None, "提现申请已提交"


@api("driver_deposits_list", "driver")
def withdraw_list(q, p, me):
    rows = [{k: w[k] for k in ("amount", "status", "card", "ctime", "desc")} for w in reversed(S["withdrawals"]) if w["mid"] == me["mid"]]
    return wrapper(rows, p), "ok"


@api("message_list", "any")
def message_list(q, p, me):
    aud = "1" if is_admin(me) else "2"
    rows = [{"id": str(m["id"]), "title": m["title"], "content": re.sub(r"<[^>]+>", "", m["content"]), "created_at": m["created_at"]}
            for m in S["messages"] if m["type"] == aud and p.get("type", aud) == aud]
    rows.sort(key=lambda r: r["created_at"], reverse=True)
    return {"current_page": 1, "per_page": len(rows), "total": len(rows), "last_page": 1, "data": rows}, "ok"


@api("message_details", "any")
def message_details(q, p, me):
    aud = "1" if is_admin(me) else "2"
    m = next((m for m in S["messages"] if str(m["id"]) == p.get("id") and m["type"] == aud), None)
    if m is None:
        raise Err("消息不存在")
    m.setdefault("read_by", []).append(me["mid"])
    return {"id": str(m["id"]), "title": m["title"], "content": m["content"], "created_at": m["created_at"]}, "ok"


@api("common/getCommonProblemList")
def problems(q, p, me):
    return {"arr": [dict(h, id=str(h["id"])) for h in S["help"]]}, "ok"


# ---- admin ----

def co_orders(me, otype=None, status=None):
    return [o for o in newest(S["orders"]) if o.get("comid") == me["comid"]
            and (otype is None or o["order_type"] == otype) and (status is None or o["order_status"] == status)]


def drivers_of(comid):
    return [m for m in S["members"] if m.get("comid") == comid and not is_admin(m)]


@api("order-rent/adminIndexInfo", "admin")
def admin_index(q, p, me):
    n = lambda s: str(len(co_orders(me, 1, s)))
    return {"offer_num": n(3), "receipt_num": n(5), "depart_num": n(7), "return_num": n(8), "confir_num": n(9),
            "nopay_num": n(10), "takecar_num": str(len(pool(me["comid"])))}, "ok"


@api("car_info", "admin")
def car_info(q, p, me):
    s = lambda t, st: sum(float(o.get("actual_money") or 0) for o in co_orders(me, t, st))
    rp, rpa, tp, tpa = s(1, 10), s(1, 11), s(2, 10), s(2, 11)
    return {"total": money(rp + rpa + tp + tpa), "balances": money(company(me["comid"]).get("balance")),
            "entingSum": money(rp + rpa), "rentingPay": money(rp), "rentingPayAlready": money(rpa),
            "payToal": money(rp + tp), "payAlreadyToal": money(rpa + tpa),
            "takecarSum": money(tp + tpa), "takePay": money(tp), "takePayAlready": money(tpa)}, "ok"


@api("carunit_info", "admin")
def carunit_info(q, p, me):
    c = company(me["comid"])
    return dict({k: c.get(k, "") for k in ("comname", "comtel", "address", "daddress", "contacts", "phone")},
                logo=q.url(c.get("logo"))), "ok"


@api("order-rent/getDriverList", "admin")
def driver_list(q, p, me):
    return [{"mid": str(m["mid"]), "truename": m["truename"], "phone": m["phone"], "status": "1" if m.get("online") else "0"}
            for m in page(drivers_of(me["comid"]), p)], "ok"


def car_out(c):
    return dict({k: str(c[k]) for k in ("id", "comid", "car_type", "car_type_name", "model", "plate_number", "car_model",
                                        "car_color", "car_status")})


@api("order-rent/orderAdminVehicleInfo", "admin")
def vehicle_list(q, p, me):
    return [car_out(c) for c in page([c for c in S["cars"] if c["comid"] == me["comid"]], p)], "ok"


@api("order-rent/orderAdminVehicleDetail", "admin")
def vehicle_detail(q, p, me):
    c = car(p.get("id"))
    if c is None or c["comid"] != me["comid"]:
        raise Err("车辆不存在")
    return {"id": str(c["id"]), "plate_number": c["plate_number"], "car_color": c["car_color"], "car_model": c["car_model"],
            "car_type": c["car_type_name"], "driver": [{"truename": m["truename"], "phone": m["phone"]}
                                                        for m in drivers_of(me["comid"]) if m.get("car_id") == c["id"]]}, "ok"


@api("order-rent/getAdminOrderList", "admin")
def admin_order_list(q, p, me):
    rows = [o for o in co_orders(me) if (not p.get("order_type") or str(o["order_type"]) == p["order_type"])
            and (not p.get("order_status") or str(o["order_status"]) == p["order_status"])]
    return [entity(o, q) for o in page(rows, p)], "ok"


@api("order-rent/offerOrderList", "admin")
def offer_order_list(q, p, me):
    if p.get("order_type") == "1":
        rows = co_orders(me, 1, 3)
    elif p.get("order_type") == "2":
        rows = newest(pool(me["comid"]))
    else:
        raise Err("订单类型不正确")
    return [entity(o, q) for o in page(rows, p)], "ok"


STR_KEYS = ("pay_money actual_money receipt_time depart_time teant_start_time create_time order_sn drive_money latitude "
            "receipt_money comid_str start_trip start_latitude start_longitude teant_end_time confir_time return_car_time "
            "return_longitude return_latitude end_address arrive_time cancel_time teant_user_name phone receipt_info username "
            "end_trip_latitude status_name company_name actual_today end_longitude end_latitude longitude teant_today "
            "end_trip_longitude start_address return_car_adress end_trip pay_time").split()
INT_KEYS = ("teant_type is_delete use_type is_road_toll organization_id is_board_lodging teant_mid score is_driver "
            "cancel_type is_oil_fee is_offer vehicle_num invoice_status").split()


@api("order-rent/orderRentDetail", "admin")
def rent_detail(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    info = {k: str(o.get(k, "")) for k in STR_KEYS}
    info.update({k: int(o.get(k) or 0) for k in INT_KEYS})
    info.update(order_id=o["order_id"], order_type=1, order_status=o["order_status"], company_id=o["comid"], status_name=status_name(o),
                comid_str=str(o["comid"]), company_name=company(o["comid"]).get("comname", ""), organization=[],
                vehicle_num=sum(v["vehicle_num"] for v in o.get("vehicles", [])), is_offer=1 if o.get("offers") else 0)
    departs = []
    for i, d in enumerate(o.get("departs", [])):
        c, m = car(d["car"]) or {}, member(d.get("mid")) or {}
        departs.append({"depart_id": o["order_id"] * 100 + i + 1, "receiptType": 1, "cars_id": d["car"], "depart_mid": int(m.get("mid", 0)),
                        "order_id": o["order_id"], "car_type": c.get("car_type", 0), "distance": 0, "organization_id": 0,
                        "depart_vehicle": c.get("model", ""), "plate_number": c.get("plate_number", ""), "car_color": c.get("car_color", ""),
                        "car_model": c.get("car_model", ""), "car_type_name": c.get("car_type_name", ""), "car_age": "",
                        "depart_name": m.get("truename", ""), "depart_phone": m.get("phone", "")})
    rets = [dict({"return_latitude": "", "return_longitude": "", "organization_id": 0, "order_id": o["order_id"]}, **r)
            for r in reversed(o.get("returns", []))]
    return {"approve_info": {"update_time": "", "state": 1, "approve_reason": "", "state_name": "已审核", "approve_user_name": ""},
            "order_info": info, "vehicle_info": [dict(v, order_id=o["order_id"], vehicle_id=i + 1) for i, v in enumerate(o.get("vehicles", []))],
            "depart_info": departs, "return_car_info": rets, "offer_info": o.get("offers", [])}, "ok"


@api("order-rent/offerSubmitMoney", "admin")
def offer_submit(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    need(o, (3,), "报价")
    amount = num(p.get("offer_money"), "报价金额")
    if amount <= 0 or not p.get("offer_info"):
        raise Err("请填写报价金额和报价说明")
    o.setdefault("offers", []).append({"offer_money": money(amount), "offer_info": p["offer_info"], "comid": me["comid"], "create_time": now()})
    o["order_status"] = 5
    return None, "报价成功"


@api("order-rent/receiptSubmit", "admin")
def receipt_submit(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    need(o, (5,), "接单")
    amount = num(p.get("receipt_money"), "接单金额")
    o.update(order_status=7, receipt_money=money(amount), receipt_info=p.get("receipt_info", ""), receipt_time=now())
    return None, "接单成功"


@api("order-rent/vehicle_info", "admin")
def dispatch_cars(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    need(o, (7,), "派车")
    return [{"id": str(c["id"]), "plate_number": c["plate_number"], "car_name": c["model"], "car_type": c["car_type_name"],
             "car_status": c["car_status"], "dervers": [{"drivers_name": m["truename"], "phone": m["phone"], "mid": str(m["mid"])}
                                                        for m in drivers_of(me["comid"]) if m.get("car_id") == c["id"]]}
            for c in S["cars"] if c["comid"] == me["comid"] and c["car_status"] == "1"], "ok"


@api("order-rent/orderDepartSubmit", "admin")
def depart_submit(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    need(o, (7,), "发车")
    ids = [i for i in p.get("list", "").split(",") if i.strip()]
    mids = [i.strip() for i in p.get("drivers", "").split(",") if i.strip()]
    if not ids:
        raise Err("请选择车辆")
    if not p.get("arrive_time"):
        raise Err("请选择到达时间")
    cars = [car(i.strip()) for i in ids]
    if any(c is None or c["comid"] != me["comid"] or c["car_status"] != "1" for c in cars):
        raise Err("所选车辆不可用")
    departs = []
    for c in cars:
        d = next((m for m in drivers_of(me["comid"]) if str(m["mid"]) in mids and m.get("car_id") == c["id"]), None)
        if d is None and o.get("is_driver") == 1:
            raise Err("请为车辆%s选择司机" % c["plate_number"])
        departs.append({"car": c["id"], "mid": d["mid"] if d else ""})
    for c in cars:
        c["car_status"] = "2"
    o.update(order_status=8, departs=departs, depart_time=now(), arrive_time=p["arrive_time"])
    return None, "发车成功"


@api("order-rent/confirReturnCarSubmit", "admin")
def confirm_return(q, p, me):
    o = order(p, 1)
    own_company(o, me)
    need(o, (9,), "确认还车")
    st = p.get("return_car_status")
    if st not in ("1", "2"):
        raise Err("请选择还车结果")
    if not p.get("return_car_reason"):
        raise Err("请填写还车说明")
    t = p.get("confir_time") or now()
    o.setdefault("returns", []).append({"return_id": sum(len(x.get("returns", [])) for x in S["orders"]) + 1, "return_car_status": int(st),
                                        "return_car_time": o.get("return_car_time", ""), "return_car_adress": o.get("return_car_adress", ""),
                                        "return_car_reason": p["return_car_reason"], "confir_time": t, "update_time": now()})
    if st == "2":
        o["order_status"] = 8
        return None, "已拒绝还车"
    start = datetime.strptime(o.get("depart_time") or now(), "%Y-%m-%d %H:%M:%S")
    end = datetime.strptime(t[:16], "%Y-%m-%d %H:%M") if re.match(r"\d{4}-\d\d-\d\d \d\d:\d\d", t) else datetime.now()
    for d in o.get("departs", []):
        (car(d["car"]) or {})["car_status"] = "1"
    o.update(order_status=10, confir_time=t, actual_today=str(max(1, math.ceil((end - start).total_seconds() / 86400))),
             actual_money=money(o.get("receipt_money")))
    return None, "已确认还车"


@api("order-take/orderTakeReceipt", "admin")
def take_receipt(q, p, me):
    o = order(p, 2)
    if o not in pool(me["comid"]):
        raise Err("订单已被接")
    free = [m for m in drivers_of(me["comid"]) if m.get("online") and not active(m["mid"])]
    dist = lambda m: (float(m.get("latitude") or 0) - float(o["latitude"])) ** 2 + (float(m.get("longitude") or 0) - float(o["longitude"])) ** 2
    if not free:
        raise Err("暂无空闲司机，请稍后再试")
    d = min(free, key=dist)
    o.update(order_status=12 if o.get("arrive_time") else 9, comid=me["comid"], driver_mid=d["mid"], is_receiptType="1", receipt_time=now())
    push(d, o, q, "1")
    return None, "接单成功，已派单给%s" % d["truename"]


def book(q, p):
    for k in ("start_trip", "end_trip"):
        if not p.get(k):
            raise Err("请填写上车点和目的地")
    for k in ("latitude", "longitude", "end_trip_latitude", "end_trip_longitude"):
        num(p.get(k), "坐标")
    oid = max(o["order_id"] for o in S["orders"]) + 1
    o = dict({k: p.get(k, "") for k in ("start_trip", "end_trip", "latitude", "longitude", "end_trip_latitude",
                                         "end_trip_longitude", "username", "phone", "arrive_time")},
             order_id=oid, order_sn="T%s%06d" % (datetime.now().strftime("%Y%m%d"), oid), order_type=2, order_status=5,
             comid=int(p.get("comid") or 0), driver_mid="", create_time=now())
    S["orders"].append(o)
    if not o["arrive_time"]:
        for m in S["members"]:
            if not is_admin(m) and m.get("online") and not active(m["mid"]) and o["comid"] in (0, m["comid"]):
                push(m, o, q)
    return {"order_id": str(oid)}


def passenger_cancel(q, p):
    o = order(p, 2)
    need(o, (5, 12, 7, 9, 13), "取消")
    o.update(order_status=6, cancel_reason=p.get("cancel_reason", "乘客取消"), cancel_type=1, cancel_time=now())
    push(member(o.get("driver_mid")), o, q)
    return {"order_id": str(o["order_id"])}


def pushes(q, p):
    soon = datetime.now().timestamp() + 3600
    for o in S["orders"]:
        if (o["order_type"] == 2 and o["order_status"] == 12 and not o.get("reminded")
                and datetime.strptime(o["arrive_time"][:16], "%Y-%m-%d %H:%M").timestamp() <= soon):
            o["reminded"] = True
            push(member(o.get("driver_mid")), o, q)
    return PUSHES.pop(p.get("cid", ""), [])


STUB = {"/__stub/book": book, "/__stub/cancel": passenger_cancel, "/__stub/pushes": pushes}


# ---- HTTP ----

class Req:
    def __init__(self, base, params, files):
        self.base, self.p, self.files = base, params, files

    def url(self, path):
        return self.base + path if path and path.startswith("/") else (path or "")


def handle(path, q):
    role, fn = ROUTES[path]
    me = None
    if role:
        mid, token = q.p.get("mid", ""), q.p.get("token", "")
        if not mid or not token or TOKENS.get(mid) != token or member(mid) is None:
            raise Err("您的账户已在其他设备登录，请重新登录", -999)
        me = member(mid)
        if role == "admin" and not is_admin(me) or role == "driver" and is_admin(me):
            raise Err("当前账号无权进行此操作")
    return fn(q, q.p, me)


class H(BaseHTTPRequestHandler):
    def reply(self, status, body, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def serve(self, body):
        u = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        files = {}
        ctype = self.headers.get("Content-Type", "")
        if body and ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename() is not None:
                    files[name] = (part.get_filename(), part.get_payload(decode=True) or b"")
                else:
                    params[name] = (part.get_payload(decode=True) or b"").decode("utf-8")
        elif body:
            params.update({k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        with LOCK:
            if u.path in ROUTES:
                try:
                    data, msg = handle(u.path, Req(base, params, files))
                    out = {"code": 1, "message": msg, "data": data}
                except Err as e:
                    out = {"code": e.code, "message": e.msg, "data": None}
                return self.reply(200, json.dumps(out, ensure_ascii=False).encode("utf-8"))
            if u.path in STUB:
                try:
                    out = STUB[u.path](Req(base, params, files), params)
                except Err as e:
                    return self.reply(400, json.dumps({"message": e.msg}, ensure_ascii=False).encode("utf-8"))
                return self.reply(200, json.dumps(out, ensure_ascii=False).encode("utf-8"))
            if u.path == "/__stub/sms":
                c = CODES.get(params.get("phone", ""))
                return self.reply(200, json.dumps({"phone": params.get("phone", ""), "code": c[0] if c else ""}).encode())
            if u.path == "/__stub/member":
                return self.reply(200, json.dumps(member(params.get("mid", "")) or {}, ensure_ascii=False).encode("utf-8"))
            if u.path == "/api/version_agreement":
                return self.reply(200, S["agreement"].encode("utf-8"), "text/html; charset=utf-8")
            if u.path in UPLOADS:
                return self.reply(200, UPLOADS[u.path][1], "image/jpeg")
            f = os.path.join(HERE, "files", os.path.basename(u.path))
            if u.path.startswith("/files/") and os.path.isfile(f):
                kind = "application/vnd.android.package-archive" if f.endswith(".apk") else "image/png"
                return self.reply(200, open(f, "rb").read(), kind)
        self.reply(404, b'{"code":404,"message":"not found","data":null}')

    def do_GET(self):
        self.serve(b"")

    def do_POST(self):
        self.serve(self.rfile.read(int(self.headers.get("Content-Length") or 0)))

    def log_message(self, fmt, *args):
        print("%s %s" % (self.address_string(), fmt % args), flush=True)


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("STUB_SERVER_PORT", "8765"))
    srv = ThreadingHTTPServer(("127.0.0.1", port), H)
    print("stub server listening on http://127.0.0.1:%d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
