package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.User;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * DAO for the stored user, implemented by UserDaoImpl. The table holds at most the one signed-in
 * user.
 */
public interface UserDao {

    void insertUser(User user);

    void updateNoticePoint(String notice_point);

    void updateNickname(String nickname);

    void updateAvatar(String avatar);

    void updateMobile(String mobile);

    void updateBindingTaobao(String is_binding_taobao);

    int deleteAll();

    Flowable<User> getUser();

    Single<User> getUserSingle();

    Maybe<User> getUserMaybe();

    Flowable<List<User>> getAllUsers();

    Integer getIsBindingTaobao();

    String getUserid();
}
