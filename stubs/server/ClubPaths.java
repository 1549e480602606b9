/*
 * Part of the app server replacement (see AppServer): clubs. The clubs, the people in them who are not
 * accounts, and the words a club name or notice may not hold come from club.json; clubs, members and
 * join requests then live in memory. A user belongs to one club at most. An application (type 0) goes to
 * the club's leaders, an invitation (type 1) to the invited user; accepting either makes the user a member.
 * Error codes are those of ClubConstants (texts in res/xml/message_code.xml).
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp;
import com.teldalin.meipei.protobuf.pb.ProCommon;
import com.teldalin.meipei.protobuf.pb.ProLang;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ClubPaths {
    static final int ERR_NOJOIN_CLUB = 3008;     // 你不属于该社团
    static final int ERR_NO_HEADPIC = 3009;      // 请上传社团头像
    static final int ERR_NAME_LENGTH = 3010;     // 社团名称长度为1-5个字
    static final int ERR_NAME_REPEAT = 3011;     // 社团名称已被使用
    static final int ERR_SENSITIVE_WORDS = 3012; // 内容含有敏感词
    static final int ERR_AFFICHE_LENGTH = 3013;  // 请输入50字以内的公告
    static final int ERR_HAS_DEAL = 3015;        // 该请求已处理
    static final int ERR_NO_PREMISSIONS = 3017;  // 没有权限
    static final int ERR_HAS_JOIN = 3018;        // 你已有社团
    static final int ERR_FULL_COUNT = 3019;      // 社团人数已达上限
    static final int ERR_HAS_COMUNITY = 3020;    // 该成员已经是副团长
    static final int ERR_NO_CLUB = 3021;         // 社团不存在
    static final int ERR_HAS_DAILYCHECK = 3024;  // 今天已经签到过了
    static final int ERR_HAS_INVITE = 3025;      // 已经邀请过了
    static final int ERR_FTZ_FULL = 3026;        // 副团长人数已满
    static final int ERR_EXIT_CLUB = 3027;       // 请先退出当前社团
    static final int ERR_HAS_APPLYFOR = 3032;    // 已经申请过了
    static final int ERR_NO_COMUNITY = 3033;     // 你还没有社团

    /** Roles: member, vice leader, leader (ClubConstants.TY, FTZ, TZ). */
    static final int TY = 0, FTZ = 1, TZ = 2;
    /** Request types: application, invitation (ClubConstants.APPLYFOR, INVITATION). */
    static final int APPLYFOR = 0, INVITATION = 1;
    /** Reply results: 0 accepts, anything else refuses. */
    static final int AGREE = 0;
    static final int MAX_MEMBERS = 30;
    static final int MAX_FTZ = 2;
    static final int MAX_NAME = 5;
    static final int MAX_AFFICHE = 50;
    /** What one member's daily sign-in adds to the club's day score and to the member's own. */
    static final int SIGN_SCORE = 10;

    /** club.json's form. */
    static class Seed {
        List<String> sensitiveWords;
        List<Person> people;
        List<Club> clubs;
    }

    /** Someone in a seeded club who is not an account. */
    static class Person {
        long uid;
        String nickName;
        String head;
    }

    static class Member {
        long uid;
        int role;
        int hisscore;
    }

    static class Club {
        long cid;
        String name;
        String headpic;
        String affiche;
        int dayscore;
        String groupid;
        List<Member> members = new ArrayList<>();
        /** The day dayscore and signed belong to. */
        transient String day;
        transient Set<Long> signed = new HashSet<>();
    }

    static class Request {
        String id;
        int type;
        long cid;
        /** The applicant, or the invited user. */
        long uid;
        /** Who invited (type 1). */
        long from;
    }

    private final AppServer server;
    private final Seed seed;
    private final Map<Long, Person> people = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();

    private ClubPaths(AppServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        for (Person p : seed.people) {
            people.put(p.uid, p);
        }
    }

    static void register(final AppServer server) throws IOException {
        final ClubPaths c = new ClubPaths(server, server.readSeed("club.json", Seed.class));
        // 是否已加入社团
        c.on("/jurir/club/isjoin", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            return ProClubRsp.ProIsClub.newBuilder().setIsclub(c.clubOf(r.getUid()) != null).build();
        });
        // 社团信息：0 是自己的社团
        c.on("/jurir/club/viewClub", body -> {
            ProLang.ProAppLong r = ProLang.ProAppLong.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            return c.view(c.find(r.getUid(), r.getValue()), r.getUid());
        });
        // 社团成员：团长、副团长在前
        c.on("/jurir/club/membersClub", body -> {
            ProClubRsp.ProClub r = ProClubRsp.ProClub.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            Club club = c.find(r.getUid(), r.getCid());
            List<Member> members = new ArrayList<>(club.members);
            members.sort(Comparator.comparingInt((Member m) -> -m.role).thenComparingInt(m -> -m.hisscore));
            ProClubRsp.ProMembersList.Builder list = ProClubRsp.ProMembersList.newBuilder();
            for (Member m : members) {
                list.addList(ProClubRsp.ProMembers.newBuilder().setUserCommon(c.userCommon(m.uid))
                        .setRole(m.role).setHisscore(m.hisscore));
            }
            return list.build();
        });
        // 日排行
        c.on("/jurir/club/dayrankClub", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            ProClubRsp.ProRankList.Builder list = ProClubRsp.ProRankList.newBuilder();
            for (Club club : c.ranking()) {
                list.addList(ProClubRsp.ProRankClub.newBuilder().setCid(club.cid).setName(club.name)
                        .setHeadpic(club.headpic).setDayscore(club.dayscore).setUsernum(club.members.size()));
            }
            return list.build();
        });
        // 我收到的请求：我所领导社团的申请，和给我的邀请
        c.on("/jurir/club/relistClub", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            ProClubRsp.ProRequestList.Builder list = ProClubRsp.ProRequestList.newBuilder();
            for (Request q : c.requestsFor(r.getUid())) {
                list.addList(ProClubRsp.ProRequest.newBuilder().setValue(q.id).setType(q.type)
                        .setClubname(c.club(q.cid).name)
                        .setUserCommon(c.userCommon(q.type == APPLYFOR ? q.uid : q.from)));
            }
            return list.build();
        });
        // 所在社团的群组；不在社团时各项为空
        c.on("/jurir/club/clubGroupid", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            server.auth(r.getUid(), r.getToken());
            Club club = c.clubOf(r.getUid());
            ProClubRsp.ProGroupClub.Builder group = ProClubRsp.ProGroupClub.newBuilder();
            if (club != null) {
                group.setCid(club.cid).setClubname(club.name).setGroupid(club.groupid);
            }
            return group.build();
        });
        // 申请加入
        c.on("/juriw/club/applyClub", body -> {
            ProClubRsp.ProClub r = ProClubRsp.ProClub.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.club(r.getCid());
            if (club == null) {
                throw new AppServer.Fail(ERR_NO_CLUB);
            }
            if (c.clubOf(u.uid) != null) {
                throw new AppServer.Fail(ERR_EXIT_CLUB);
            }
            if (club.members.size() >= MAX_MEMBERS) {
                throw new AppServer.Fail(ERR_FULL_COUNT);
            }
            if (c.pending(APPLYFOR, club.cid, u.uid) != null) {
                throw new AppServer.Fail(ERR_HAS_APPLYFOR);
            }
            c.addRequest(APPLYFOR, club.cid, u.uid, 0);
            return token(u);
        });
        // 创建：创建者成为团长
        c.on("/juriw/club/createClub", body -> {
            ProClubRsp.ProPubClub r = ProClubRsp.ProPubClub.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            if (c.clubOf(u.uid) != null) {
                throw new AppServer.Fail(ERR_HAS_JOIN);
            }
            String name = r.getClubname().trim();
            if (name.isEmpty() || name.length() > MAX_NAME) {
                throw new AppServer.Fail(ERR_NAME_LENGTH);
            }
            c.checkWords(name);
            c.checkWords(r.getAffiche());
            if (r.getAffiche().length() > MAX_AFFICHE) {
                throw new AppServer.Fail(ERR_AFFICHE_LENGTH);
            }
            for (Club other : c.seed.clubs) {
                if (other.name.equals(name)) {
                    throw new AppServer.Fail(ERR_NAME_REPEAT);
                }
            }
            if (r.getHeadpic().isEmpty()) {
                throw new AppServer.Fail(ERR_NO_HEADPIC);
            }
            Club club = new Club();
            club.cid = server.nextId();
            club.name = name;
            club.headpic = r.getHeadpic();
            club.affiche = r.getAffiche();
            club.groupid = "club_" + club.cid;
            c.seed.clubs.add(club);
            c.join(club, u.uid, TZ);
            return token(u);
        });
        // 签到
        c.on("/juriw/club/dailyCheck", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            c.today(club);
            if (!club.signed.add(u.uid)) {
                throw new AppServer.Fail(ERR_HAS_DAILYCHECK);
            }
            club.dayscore += SIGN_SCORE;
            c.member(club, u.uid).hisscore += SIGN_SCORE;
            return token(u);
        });
        // 退出：团长只能解散
        c.on("/juriw/club/exitClub", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            Member me = c.member(club, u.uid);
            if (me.role == TZ) {
                throw new AppServer.Fail(ERR_NO_PREMISSIONS);
            }
            club.members.remove(me);
            return token(u);
        });
        // 团长任命副团长
        c.on("/juriw/club/letFtz", body -> {
            ProLang.ProAppLong r = ProLang.ProAppLong.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            c.need(club, u.uid, TZ);
            Member m = c.target(club, r.getValue());
            if (m.role == FTZ) {
                throw new AppServer.Fail(ERR_HAS_COMUNITY);
            }
            if (m.role == TZ) {
                throw new AppServer.Fail(ERR_NO_PREMISSIONS);
            }
            int vices = 0;
            for (Member each : club.members) {
                vices += each.role == FTZ ? 1 : 0;
            }
            if (vices >= MAX_FTZ) {
                throw new AppServer.Fail(ERR_FTZ_FULL);
            }
            m.role = FTZ;
            return token(u);
        });
        // 团长撤销副团长
        c.on("/juriw/club/recallFtz", body -> {
            ProLang.ProAppLong r = ProLang.ProAppLong.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            c.need(club, u.uid, TZ);
            Member m = c.target(club, r.getValue());
            if (m.role != FTZ) {
                throw new AppServer.Fail(ERR_NO_PREMISSIONS);
            }
            m.role = TY;
            return token(u);
        });
        // 修改公告：团长、副团长
        c.on("/juriw/club/modifyAffiche", body -> {
            ProLang.ProAppStr r = ProLang.ProAppStr.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            c.need(club, u.uid, FTZ);
            if (r.getValue().length() > MAX_AFFICHE) {
                throw new AppServer.Fail(ERR_AFFICHE_LENGTH);
            }
            c.checkWords(r.getValue());
            club.affiche = r.getValue();
            return token(u);
        });
        // 团长解散社团
        c.on("/juriw/club/removeClub", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            final Club club = c.mine(u.uid);
            c.need(club, u.uid, TZ);
            c.seed.clubs.remove(club);
            c.requests.removeIf(q -> q.cid == club.cid);
            return token(u);
        });
        // 被邀请的用户回复邀请
        c.on("/juriw/club/replyClub", body -> {
            ProClub.ProReplyClub r = ProClub.ProReplyClub.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Request q = c.request(r.getValue(), INVITATION);
            if (q.uid != u.uid) {
                throw new AppServer.Fail(ERR_NO_PREMISSIONS);
            }
            c.answer(q, r.getResult());
            return token(u);
        });
        // 团长、副团长邀请用户
        c.on("/juriw/club/requestClub", body -> {
            ProLang.ProAppLong r = ProLang.ProAppLong.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            c.need(club, u.uid, FTZ);
            long invited = r.getValue();
            if (c.clubOf(invited) != null) {
                throw new AppServer.Fail(ERR_HAS_JOIN);
            }
            if (club.members.size() >= MAX_MEMBERS) {
                throw new AppServer.Fail(ERR_FULL_COUNT);
            }
            if (c.pending(INVITATION, club.cid, invited) != null) {
                throw new AppServer.Fail(ERR_HAS_INVITE);
            }
            c.addRequest(INVITATION, club.cid, invited, u.uid);
            return token(u);
        });
        // 团长、副团长回复申请
        c.on("/juriw/club/tzreplyClub", body -> {
            ProClub.ProReplyClub r = ProClub.ProReplyClub.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Request q = c.request(r.getValue(), APPLYFOR);
            c.need(c.club(q.cid), u.uid, FTZ);
            c.answer(q, r.getResult());
            return token(u);
        });
        // 移出成员：团长移出副团长和成员，副团长只移出成员
        c.on("/juriw/club/removeUser", body -> {
            ProLang.ProAppLong r = ProLang.ProAppLong.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            Club club = c.mine(u.uid);
            Member me = c.member(club, u.uid);
            Member m = c.target(club, r.getValue());
            if (m.role >= me.role) {
                throw new AppServer.Fail(ERR_NO_PREMISSIONS);
            }
            club.members.remove(m);
            return token(u);
        });
        // 清空我收到的请求
        c.on("/juriw/club/cleanRequest", body -> {
            ProLang.ProAppNull r = ProLang.ProAppNull.parseFrom(body);
            AppServer.User u = server.auth(r.getUid(), r.getToken());
            c.requests.removeAll(c.requestsFor(u.uid));
            return token(u);
        });
    }

    /** Registers a handler that works on the clubs under one lock. */
    private void on(String path, final AppServer.Handler handler) {
        server.on(path, body -> {
            synchronized (this) {
                return handler.handle(body);
            }
        });
    }

    /** Club actions answer with the caller's token. */
    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }

    Club club(long cid) {
        for (Club club : seed.clubs) {
            if (club.cid == cid) {
                return club;
            }
        }
        return null;
    }

    Club clubOf(long uid) {
        for (Club club : seed.clubs) {
            if (member(club, uid) != null) {
                return club;
            }
        }
        return null;
    }

    Member member(Club club, long uid) {
        for (Member m : club.members) {
            if (m.uid == uid) {
                return m;
            }
        }
        return null;
    }

    /** The club cid names, or with cid 0 the caller's own. */
    private Club find(long uid, long cid) throws AppServer.Fail {
        if (cid == 0) {
            return mine(uid);
        }
        Club club = club(cid);
        if (club == null) {
            throw new AppServer.Fail(ERR_NO_CLUB);
        }
        return club;
    }

    /** The caller's club; refused when the caller has none. */
    private Club mine(long uid) throws AppServer.Fail {
        Club club = clubOf(uid);
        if (club == null) {
            throw new AppServer.Fail(ERR_NO_COMUNITY);
        }
        return club;
    }

    /** Refuses a caller whose role in the club is below role. */
    private void need(Club club, long uid, int role) throws AppServer.Fail {
        Member me = club == null ? null : member(club, uid);
        if (me == null) {
            throw new AppServer.Fail(ERR_NOJOIN_CLUB);
        }
        if (me.role < role) {
            throw new AppServer.Fail(ERR_NO_PREMISSIONS);
        }
    }

    /** The member an action names; refused when not in the club. */
    private Member target(Club club, long uid) throws AppServer.Fail {
        Member m = member(club, uid);
        if (m == null) {
            throw new AppServer.Fail(ERR_NOJOIN_CLUB);
        }
        return m;
    }

    private void checkWords(String text) throws AppServer.Fail {
        for (String word : seed.sensitiveWords) {
            if (text.contains(word)) {
                throw new AppServer.Fail(ERR_SENSITIVE_WORDS);
            }
        }
    }

    /** Starts a new day for the club: its day score and sign-ins begin again. */
    private void today(Club club) {
        String day = LocalDate.now().toString();
        if (!day.equals(club.day)) {
            if (club.day != null) {
                club.dayscore = 0;
            }
            club.day = day;
            club.signed.clear();
        }
    }

    /** The clubs by today's score, highest first. */
    private List<Club> ranking() {
        List<Club> clubs = new ArrayList<>(seed.clubs);
        for (Club club : clubs) {
            today(club);
        }
        clubs.sort(Comparator.comparingInt((Club club) -> -club.dayscore).thenComparingLong(club -> club.cid));
        return clubs;
    }

    /** A club's page; role and sign-in only for its members. */
    private ProClubRsp.ProtherClub view(Club club, long uid) {
        List<Club> ranking = ranking();
        ProClubRsp.ProtherClub.Builder view = ProClubRsp.ProtherClub.newBuilder().setCid(club.cid)
                .setClubpic(club.headpic).setAffiche(club.affiche).setDayscore(club.dayscore)
                .setMyranking(ranking.indexOf(club) + 1).setCount(club.members.size()).setGroupid(club.groupid);
        // the leader, then the vice leaders
        for (int role = TZ; role >= FTZ; role--) {
            for (Member m : club.members) {
                if (m.role == role) {
                    view.addUserCommon(userCommon(m.uid));
                }
            }
        }
        Member me = member(club, uid);
        if (me != null) {
            view.setRole(me.role).setSignin(club.signed.contains(uid));
        }
        return view.build();
    }

    /** Name, head and club of an account or of a seeded person. */
    private ProCommon.ProUserCommon userCommon(long uid) {
        ProCommon.ProUserCommon.Builder b = ProCommon.ProUserCommon.newBuilder().setUid(uid);
        AppServer.User u = server.user(uid);
        Person p = people.get(uid);
        if (u != null) {
            b.setName(u.nickName).setHead(u.head);
        } else if (p != null) {
            b.setName(p.nickName).setHead(p.head);
        }
        Club club = clubOf(uid);
        if (club != null) {
            b.setClubName(club.name);
        }
        return b.build();
    }

    private Request pending(int type, long cid, long uid) {
        for (Request q : requests) {
            if (q.type == type && q.cid == cid && q.uid == uid) {
                return q;
            }
        }
        return null;
    }

    private void addRequest(int type, long cid, long uid, long from) {
        Request q = new Request();
        q.id = String.valueOf(server.nextId());
        q.type = type;
        q.cid = cid;
        q.uid = uid;
        q.from = from;
        requests.add(q);
    }

    /** A pending request of the given type; refused when already answered (or never made). */
    private Request request(String id, int type) throws AppServer.Fail {
        for (Request q : requests) {
            if (q.id.equals(id) && q.type == type) {
                return q;
            }
        }
        throw new AppServer.Fail(ERR_HAS_DEAL);
    }

    /** What the user is to answer: applications to clubs the user leads, and invitations to the user. */
    private List<Request> requestsFor(long uid) {
        List<Request> list = new ArrayList<>();
        for (Request q : requests) {
            Member m = q.type == APPLYFOR ? member(club(q.cid), uid) : null;
            if (q.type == INVITATION ? q.uid == uid : m != null && m.role >= FTZ) {
                list.add(q);
            }
        }
        return list;
    }

    /** Accepting makes the request's user a member; either answer closes it. */
    private void answer(Request q, int result) throws AppServer.Fail {
        if (result == AGREE) {
            Club club = club(q.cid);
            if (club == null) {
                requests.remove(q);
                throw new AppServer.Fail(ERR_NO_CLUB);
            }
            if (clubOf(q.uid) != null) {
                throw new AppServer.Fail(q.type == INVITATION ? ERR_EXIT_CLUB : ERR_HAS_JOIN);
            }
            if (club.members.size() >= MAX_MEMBERS) {
                throw new AppServer.Fail(ERR_FULL_COUNT);
            }
            join(club, q.uid, TY);
        }
        requests.remove(q);
    }

    /** Adds the user to the club; the user's other open requests end. */
    private void join(Club club, final long uid, int role) {
        Member m = new Member();
        m.uid = uid;
        m.role = role;
        club.members.add(m);
        requests.removeIf(q -> q.uid == uid);
    }
}
