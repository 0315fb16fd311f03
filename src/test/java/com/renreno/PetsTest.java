/*
 * Robolectric tests of pets: creating and renaming a pet through AddPetPresenter, uploads queued
 * in the VideoUpload content table, and the pet picker on the video description screen. setUp
 * signs in a fresh user, opens PetFlowActivity and writes a small file as the recorded video.
 * queued() counts the rows waiting to upload, and runAppService() runs AppService only if the app
 * started it, waiting until it stops itself, so a test can check the queue before and after each
 * send. Pets and their fields are read back from the server with "user.get".
 */
package com.renreno;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.humanet.humanetcore.db.ContentDescriptor;
import com.humanet.humanetcore.jobs.SaveVideoToUploadJob;
import com.humanet.humanetcore.model.*;
import com.humanet.humanetcore.model.enums.VideoType;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.activities.PetFlowActivity;
import com.renreno.fragments.PetVideoListFragment;
import com.renreno.fragments.RenrenoVideoDescriptionFragment;
import com.renreno.fragments.profile.PetsFragment;
import com.renreno.models.Nursling;
import com.renreno.presenters.profile.AddPetPresenter;
import com.renreno.service.AppService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {
    private JsonObject mUser;
    private PetFlowActivity mActivity;
    private File mFile;

    @Before
    public void setUp() throws Exception {
        Host.bindServices();
        mUser = Host.newUser("{first_name:'Rita'}");
        Host.signIn(mUser);
        mActivity = Robolectric.buildActivity(PetFlowActivity.class).setup().get();
        // what the camera recorded
        mFile = new File(mActivity.getCacheDir(), "video.mp4");
        // Only whether the file exists matters to the tests; the upload test depends on a missing
        // file staying queued.
        Files.write(mFile.toPath(), new byte[]{1, 2, 3});
    }

    private JsonArray pets() {
        // The uid and token are inserted as JSON elements, so the token keeps its quotes in the
        // request; the reply's user.animals array is returned.
        return Host.call("user.get", "{id:" + mUser.get("uid") + ",auth_token:" + mUser.get("token") + "}")
                .getAsJsonObject("user").getAsJsonArray("animals");
    }

    private JsonObject pet() {
        // Assumes at least one pet exists; callers first wait until pets() is non-empty.
        return pets().get(0).getAsJsonObject();
    }

    private int queued() {
        // Counts every row in the upload table, whatever its owner or state.
        return mActivity.getContentResolver().query(ContentDescriptor.VideoUpload.URI, null, null, null, null).getCount();
    }

    // runs the upload service if the app asked for it, as the host would
    private boolean runAppService() {
        // Drains the started services, skipping and consuming intents for other services; it stops
        // at the first AppService intent, so later intents stay queued for the next call.
        for (Intent intent; (intent = shadowOf(mActivity.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(AppService.class.getName())) {
                // Creates the service and delivers the intent with flags 0 and start id 1.
                AppService service = Robolectric.buildService(AppService.class, intent).create().startCommand(0, 1).get();
                // The service stopping itself marks the end of its pass over the queue.
                Host.until("upload", () -> shadowOf(service).isStoppedBySelf());
                return true;
            }
        }
        return false;
    }

    private List<String> shown() {
        return Host.texts(mActivity.findViewById(R.id.container));
    }

    @Test
    public void petCreatedRenamedAndGivenAnAvatarIsListed() {
        AddPetPresenter presenter = new AddPetPresenter(mActivity, mActivity.getSpiceManager());
        Nursling pet = new Nursling();
        pet.setName("Rex");
        // A pet without an id is created; once the id from the server is set, the second save
        // renames that pet instead of adding another.
        presenter.save(pet, null);
        Host.until("created", () -> pets().size() == 1);
        pet.setId(pet().get("id").getAsInt());
        pet.setName("Max");
        presenter.save(pet, null);
        Host.until("renamed", () -> pet().get("name").getAsString().equals("Max"));

        VideoInfo video = new VideoInfo();
        video.setFilePath(mFile.getPath());
        presenter.save(pet, video);
        // Saving with a video only queues the upload; nothing is sent until the service runs.
        assertEquals(1, queued());
        assertTrue(runAppService());
        assertEquals(0, queued());
        // After the service runs, the queue is empty and the server holds an avatar for the pet.
        assertTrue(pet().has("avatar"));

        mActivity.startFragment(new PetsFragment(), false);
        Host.until("pets", () -> shown().equals(List.of("Max")));
    }

    private void network(NetworkInfo.State state) {
        // Makes a Wi-Fi network with the given state the active one, then broadcasts the
        // connectivity change the app listens for.
        shadowOf(mActivity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        mActivity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.until("broadcast", () -> true);
    }

    @Test
    public void failedUploadStaysQueuedUntilTheNetworkComesBack() {
        // later.mp4 is never written, so the first queued upload has a missing file.
        File later = new File(mActivity.getCacheDir(), "later.mp4");
        for (File file : new File[]{later, mFile}) {
            VideoInfo video = new VideoInfo();
            video.setFilePath(file.getPath());
            new SaveVideoToUploadJob(video).start();
            assertTrue(runAppService());
            // the one whose file is missing stays queued, and one queued after it is still sent
            assertEquals(1, queued());
        }
        // a device delivers the network's return only to receivers registered at run time
        assertTrue(mActivity.getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0).isEmpty());
        // Losing the network must not start the upload service.
        network(NetworkInfo.State.DISCONNECTED);
        assertFalse(runAppService());
        // Moving the recorded file onto later.mp4 makes the stuck upload's file exist, so the next
        // connection sends it and empties the queue.
        assertTrue(mFile.renameTo(later));
        network(NetworkInfo.State.CONNECTED);
        assertTrue(runAppService());
        assertEquals(0, queued());
    }

    private View describe(int withPet) {
        // is_need_pet_description is 0 for a plain description and 1 to show the pet picker; the
        // fragment is pushed so back pops it.
        RenrenoVideoDescriptionFragment fragment = RenrenoVideoDescriptionFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("is_need_pet_description", withPet);
        fragment.setArguments(args);
        mActivity.startFragment(fragment, true);
        Host.until("description", () -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void videoDescriptionOffersThePetsAndThePetListsItsVideo() {
        // without the pet picker, a description is all that publishing needs
        View plain = describe(0);
        ((EditText) plain.findViewById(R.id.description)).setText("Walk");
        assertTrue(plain.findViewById(R.id.btn_publish).isEnabled() && !plain.findViewById(R.id.sp_pet).isShown());
        // Pops the plain description before the pet picker is tried.
        mActivity.onBackPressed();

        // id -1 makes each pet a new one on the server.
        int rex = Host.newPet(mUser, "{id:-1,name:'Rex'}").get("id").getAsInt();
        int mila = Host.newPet(mUser, "{id:-1,name:'Mila'}").get("id").getAsInt();
        mActivity.startFragment(new PetsFragment(), false);
        // The pets list is opened and waited on before the picker screen is shown.
        Host.until("pets", () -> shown().equals(List.of("Rex", "Mila")));
        // With Mila remembered as last selected, the picker must open on position 2 and put her id
        // in NewVideoInfo.
        PrefHelper.setIntPref("last_selected_pet_id", mila);
        NewVideoInfo.get().setFilePath(mFile.getPath());
        View view = describe(1);
        Spinner pets = view.findViewById(R.id.sp_pet);
        Host.until("remembered", () -> pets.getSelectedItemPosition() == 2 && NewVideoInfo.get().getPetId() == mila);
        View publish = view.findViewById(R.id.btn_publish);
        ((EditText) view.findViewById(R.id.description)).setText("Mila jumps");
        assertTrue(publish.isEnabled());
        // Position 0 is the hint, which disables publishing; position 1 is Rex, and choosing him
        // stores his id as the last selected pet.
        pets.setSelection(0);
        Host.until("hint", () -> !publish.isEnabled());
        pets.setSelection(1);
        Host.until("pet", () -> publish.isEnabled() && PrefHelper.getIntPref("last_selected_pet_id", 0) == rex);
        pets.setSelection(2);
        Host.until("pet", () -> NewVideoInfo.get().getPetId() == mila);
        // Publishing queues the video, and the service sends it.
        publish.performClick();
        assertTrue(runAppService());

        // Category -2 with the PET_ALL request parameter, filtered to Mila, lists the published
        // description.
        Category category = new Category(-2);
        category.getParams().put("video_type", VideoType.PET_ALL.getRequestParam());
        mActivity.startFragment(new PetVideoListFragment.Builder(VideoType.PET_ALL).setCategoryType(category)
                .setNurslingId(mila).build(), true);
        Host.until("video", () -> shown().equals(List.of("Mila jumps")));
    }
}
